// Stands in for com.github.mikephil.charting.charts.PieChart of the obfuscated MPAndroidChart
// build: a View that draws its data set as a ring of slices, each slice's angle its share of the
// total and its colour the data set's colour, starting at the rotation angle and leaving a hole
// of the given radius (percent of the chart radius) in the middle. The hole is filled with the
// hole colour unless it is transparent; the semi-transparent circle around the hole, the
// description, the centre text and the values are drawn when set. No legend is drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.c.c_2;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PieChart extends View {
	private p data;
	private final c_2 legend = new c_2();
	private boolean holeTransparent;
	private int holeColor = Color.WHITE;
	private float holeRadiusPercent = 50f;
	private float transparentCircleRadiusPercent = 55f;
	private String description = "";
	private boolean drawCenterText = true;
	private String centerText;
	private float rotationAngle = 270f;
	private boolean rotationEnabled = true;
	private boolean usePercentValues;

	private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF outer = new RectF();
	private final RectF inner = new RectF();
	private final Path slice = new Path();

	public PieChart(Context context) {
		this(context, null);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(12f * context.getResources().getDisplayMetrics().density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** setHoleColorTransparent. */
	public void a(boolean transparent) {
		holeTransparent = transparent;
		invalidate();
	}

	/** setHoleRadius, percent of the chart radius. */
	public void f(float percent) {
		holeRadiusPercent = percent;
		invalidate();
	}

	/** setTransparentCircleRadius, percent of the chart radius. */
	public void g(float percent) {
		transparentCircleRadiusPercent = percent;
		invalidate();
	}

	/** setDescription. */
	public void b(String text) {
		description = text;
		invalidate();
	}

	/** setDrawCenterText. */
	public void c(boolean enabled) {
		drawCenterText = enabled;
		invalidate();
	}

	/** setHoleColor. */
	public void b(int color) {
		holeColor = color;
		invalidate();
	}

	/** setRotationAngle, in degrees. */
	public void h(float angle) {
		rotationAngle = angle;
		invalidate();
	}

	/** setRotationEnabled; this view does not rotate by touch either way. */
	public void f(boolean enabled) {
		rotationEnabled = enabled;
	}

	/** setUsePercentValues: values drawn as percentages of the total. */
	public void e(boolean enabled) {
		usePercentValues = enabled;
		invalidate();
	}

	/** setCenterText. */
	public void e(String text) {
		centerText = text;
		invalidate();
	}

	/** setData. */
	public void a(p data) {
		this.data = data;
		invalidate();
	}

	/** getLegend. */
	public c_2 ab() {
		return legend;
	}

	/** animateXY: the chart is drawn at once in its final state. */
	public void b(int durationMillisX, int durationMillisY) {
		invalidate();
	}

	public p getData() {
		return data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null || data.getDataSet() == null) {
			return;
		}
		q set = data.getDataSet();
		ArrayList<l> entries = set.getYVals();
		float total = 0f;
		for (int k = 0; k < entries.size(); k++) {
			total += Math.abs(entries.get(k).getVal());
		}
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(width, height) / 2f;
		if (radius <= 0f) {
			return;
		}
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		float holeRadius = radius * holeRadiusPercent / 100f;
		outer.set(cx - radius, cy - radius, cx + radius, cy + radius);
		inner.set(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);

		float angle = rotationAngle;
		if (total > 0f) {
			for (int k = 0; k < entries.size(); k++) {
				float sweep = Math.abs(entries.get(k).getVal()) / total * 360f;
				float drawn = sweep - set.getSliceSpace();
				if (drawn > 0f && !set.getColors().isEmpty()) {
					slicePaint.setColor(set.getColor(k));
					float start = angle + set.getSliceSpace() / 2f;
					slice.reset();
					if (drawn >= 360f) {
						slice.addCircle(cx, cy, radius, Path.Direction.CW);
						if (holeRadius > 0f) {
							slice.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
						}
					} else {
						slice.arcTo(outer, start, drawn);
						if (holeRadius > 0f) {
							slice.arcTo(inner, start + drawn, -drawn);
						} else {
							slice.lineTo(cx, cy);
						}
						slice.close();
					}
					canvas.drawPath(slice, slicePaint);
				}
				angle += sweep;
			}
		}

		if (!holeTransparent && holeRadius > 0f) {
			holePaint.setColor(holeColor);
			canvas.drawCircle(cx, cy, holeRadius, holePaint);
		}
		float circleRadius = radius * transparentCircleRadiusPercent / 100f;
		if (circleRadius > holeRadius) {
			holePaint.setColor(holeColor);
			holePaint.setAlpha(100);
			slice.reset();
			slice.addCircle(cx, cy, circleRadius, Path.Direction.CW);
			slice.addCircle(cx, cy, holeRadius, Path.Direction.CCW);
			canvas.drawPath(slice, holePaint);
			holePaint.setAlpha(255);
		}

		textPaint.setColor(Color.BLACK);
		if (data.isDrawValuesEnabled() && total > 0f) {
			DecimalFormat format = new DecimalFormat("###,###,##0.0");
			float labelRadius = (radius + holeRadius) / 2f;
			angle = rotationAngle;
			for (int k = 0; k < entries.size(); k++) {
				float value = entries.get(k).getVal();
				float sweep = Math.abs(value) / total * 360f;
				double middle = Math.toRadians(angle + sweep / 2f);
				String text = usePercentValues ? format.format(Math.abs(value) / total * 100f) + " %"
						: format.format(value);
				canvas.drawText(text, cx + (float) (labelRadius * Math.cos(middle)),
						cy + (float) (labelRadius * Math.sin(middle)), textPaint);
				angle += sweep;
			}
		}
		if (drawCenterText && centerText != null) {
			canvas.drawText(centerText, cx, cy, textPaint);
		}
		if (description != null && description.length() > 0) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), textPaint);
			textPaint.setTextAlign(Paint.Align.CENTER);
		}
	}
}
