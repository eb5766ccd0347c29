package com.selrerix.yqxq.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示点: one dot per banner in a row, the current one solid white, the others translucent.
 */
public class CircleFlowIndicator extends View {

	private int count;
	private int current;
	private float radius;
	private Paint paint = new Paint();

	public CircleFlowIndicator(Context context) {
		super(context);
		radius = 3 * context.getResources().getDisplayMetrics().density;
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * context.getResources().getDisplayMetrics().density;
	}

	public void setCount(int count) {
		this.count = count;
		requestLayout();
		invalidate();
	}

	public void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Dots are 2r wide with 2r between them.
		int width = (int) (count * 4 * radius) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		float startX = (getWidth() - count * 4 * radius) / 2F + 2 * radius;
		float y = getHeight() / 2F;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
			canvas.drawCircle(startX + i * 4 * radius, y, radius, paint);
		}
	}
}
