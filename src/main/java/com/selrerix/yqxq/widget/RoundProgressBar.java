package com.selrerix.yqxq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a ring in roundColor with the progress (0 to 100) drawn over it clockwise from the
 * top in roundProgressColor, and the percentage in the middle when textShown.
 */
public class RoundProgressBar extends View {

	/** Width of the ring in pixels. */
	public float roundWidth = 5F;
	public boolean textShown = true;
	public int roundColor = Color.LTGRAY;
	public int roundProgressColor = Color.RED;

	private int progress;
	private Paint paint = new Paint();
	private RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getWidth() / 2F;
		float radius = center - roundWidth / 2F;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(center - radius, center - radius, center + radius, center + radius);
		canvas.drawArc(oval, -90, 360F * progress / 100, false, paint);

		if (textShown) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(radius / 2F);
			String text = progress + "%";
			canvas.drawText(text, center - paint.measureText(text) / 2F, center + paint.getTextSize() / 3F, paint);
		}
	}
}
