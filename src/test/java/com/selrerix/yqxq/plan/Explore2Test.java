package com.selrerix.yqxq.plan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.*;

import org.junit.Test;

public class Explore2Test extends PlanTestCase {
	static void tap2(View view) {
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
		view.performClick();
		settle();
	}
	@Test
	public void products() {
		FragmentMainActivity main = startApp();
		main.findViewById(R.id.productList).performClick();
		settle();
		tap(main, "奇享");
		android.view.View img = main.findViewById(R.id.playImageView);
		tap2(img);
		QiEnjoyPlanActivity e = follow(QiEnjoyPlanActivity.class);
		ExploreTest.dump(e);
		e.findViewById(R.id.button).performClick();
		settle();
		System.out.println("TOAST " + lastToast());
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d != null) ExploreTest.dump(d.getWindow().getDecorView(), "D ");

	}
}
