// Stands in for com.github.mikephil.charting.c.c (renamed c_2 by the decompiler), the obfuscated
// MPAndroidChart Legend, with its LegendPosition as b_2. The settings are kept; the PieChart
// stand-in draws no legend (the app turns it off).
package com.github.mikephil.charting.c;

public class c_2 {
	/** LegendPosition. */
	public enum b_2 {
		RIGHT_OF_CHART
	}

	private b_2 position = b_2.RIGHT_OF_CHART;
	private float xEntrySpace;
	private float yEntrySpace;
	private boolean enabled = true;

	/** setPosition. */
	public void a(b_2 position) {
		this.position = position;
	}

	/** setXEntrySpace. */
	public void b(float space) {
		xEntrySpace = space;
	}

	/** setYEntrySpace. */
	public void f(float space) {
		yEntrySpace = space;
	}

	/** setEnabled. */
	public void d(boolean enabled) {
		this.enabled = enabled;
	}

	public b_2 getPosition() {
		return position;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
