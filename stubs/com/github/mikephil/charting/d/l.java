// Stands in for com.github.mikephil.charting.d.l, the obfuscated MPAndroidChart Entry: one value
// of a data set at an x index.
package com.github.mikephil.charting.d;

public class l {
	private final float val;
	private final int xIndex;

	public l(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}
}
