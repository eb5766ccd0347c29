// Stands in for com.github.mikephil.charting.d.q, the obfuscated MPAndroidChart PieDataSet: the
// slice values, their colours, the gap between slices and the selection shift.
package com.github.mikephil.charting.d;

import java.util.ArrayList;

public class q {
	private final ArrayList<l> yVals;
	private final String label;
	private ArrayList<Integer> colors = new ArrayList<Integer>();
	private float sliceSpace;
	private float selectionShift;

	public q(ArrayList<l> yVals, String label) {
		this.yVals = yVals == null ? new ArrayList<l>() : yVals;
		this.label = label;
	}

	/** setSliceSpace, in degrees. */
	public void a(float degrees) {
		sliceSpace = degrees;
	}

	/** setColors. */
	public void a(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	/** setSelectionShift. */
	public void b(float shift) {
		selectionShift = shift;
	}

	public ArrayList<l> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	public ArrayList<Integer> getColors() {
		return colors;
	}

	/** The colour of slice index, the colours repeating when there are fewer than slices. */
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public float getSliceSpace() {
		return sliceSpace;
	}

	public float getSelectionShift() {
		return selectionShift;
	}
}
