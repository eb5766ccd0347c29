package com.selrerix.yqxq.plan;

import android.view.View;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.*;

import org.junit.Test;

public class Explore3Test extends PlanTestCase {
	@Test
	public void details() {
		loggedIn("13800138000");
		FragmentMainActivity main = startApp();
		tap(main, "惊喜竞猜1期");
		QiNewPlanActivity plan = follow(QiNewPlanActivity.class);
		plan.findViewById(R.id.plan_introduce).performClick();
		settle();
		FragmentProductDetailActivity d = follow(FragmentProductDetailActivity.class);
		ExploreTest.dump(d);
		plan.findViewById(R.id.join_record).performClick();
		settle();
		d = follow(FragmentProductDetailActivity.class);
		ExploreTest.dump(d);
		tap(main, "冰淇淋计划12月期");
		plan = follow(QiNewPlanActivity.class);
		plan.findViewById(R.id.plan_introduce).performClick();
		settle();
		d = follow(FragmentProductDetailActivity.class);
		ExploreTest.dump(d);
		d.findViewById(R.id.SERVICE_AGREE_NAME).performClick();
		settle();
		ServiceAgreementActivity sa = follow(ServiceAgreementActivity.class);
		ExploreTest.dump(sa);
		System.out.println("URL " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) sa.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
	}
}
