package com.selrerix.yqxq.plan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.*;

import org.junit.Test;

public class ExploreTest extends PlanTestCase {
	static void dump(Activity a) {
		System.out.println("=== " + a.getClass().getSimpleName() + " toast=" + lastToast());
		dump(a.getWindow().getDecorView(), "");
	}
	static void dump(View v, String ind) {
		String id = "";
		try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
		if (v.getVisibility() != View.VISIBLE) { System.out.println(ind + v.getClass().getSimpleName() + " " + id + " [hidden]"); return; }
		System.out.println(ind + v.getClass().getSimpleName() + " " + id 
				+ (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
	}

	@Test
	public void buyGuess() {
		loggedIn("13800138000");
		FragmentMainActivity main = startApp();
		tap(main, "惊喜竞猜1期");
		QiNewPlanActivity plan = follow(QiNewPlanActivity.class);
		dump(plan);
		plan.findViewById(R.id.button).performClick();
		settle();
		BuyActivity buy = follow(BuyActivity.class);
		dump(buy);
		((TextView) buy.findViewById(R.id.buyMoney)).setText("1000");
		((TextView) buy.findViewById(R.id.tradersPwd)).setText("123456");
		buy.findViewById(R.id.lijibuy).performClick();
		settle();
		System.out.println("TOAST " + lastToast());
		QiGuessAnswerActivity ans = follow(QiGuessAnswerActivity.class);
		dump(ans);
		ans.findViewById(R.id.button).performClick();
		settle();
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dump(d.getWindow().getDecorView(), "D ");
		d.findViewById(R.id.radioLayout1).performClick();
		d.findViewById(R.id.button).performClick();
		settle();
		BuySuccessActivity suc = follow(BuySuccessActivity.class);
		settle();
		dump(suc);
		System.out.println(server.state.user("13800138000").purchases);
		suc.findViewById(R.id.touziTextView).performClick();
		settle();
		FragmentInvestActivity inv = follow(FragmentInvestActivity.class);
		settle();
		dump(inv);
	}
}
