// Stands in for com.github.mikephil.charting.d.p, the obfuscated MPAndroidChart PieData: the x
// labels and the one data set of a pie chart, and whether the values are drawn on the slices.
package com.github.mikephil.charting.d;

import java.util.ArrayList;

public class p {
	private final ArrayList<String> xVals;
	private final q dataSet;
	private boolean drawValues = true;

	public p(ArrayList<String> xVals, q dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	/** setDrawValues. */
	public void a(boolean enabled) {
		drawValues = enabled;
	}

	public ArrayList<String> getXVals() {
		return xVals;
	}

	public q getDataSet() {
		return dataSet;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}
}
