package com.selrerix.yqxq.points;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import org.junit.Test;

public class Jobs12ScratchTest extends PointsTestCase {
	@Test
	public void explore() {
		AboutActivity about = open(AboutActivity.class);
		System.out.println("T0 " + System.currentTimeMillis());
		tapLater(about, R.id.callLayout);
		System.out.println("T1 " + System.currentTimeMillis() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
		tapLater(about, R.id.callLayout);
		System.out.println("T2 " + System.currentTimeMillis() + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
	}
}
