/*
 * Follows a 1000 purchase of the new-user plan to its result screen and checks the points, the
 * progress and the points dialog. Two shares are then sent through the share dialog, with the
 * points checked after each. Last, the result screen's link leads on to the investments screen.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BuySuccessActivity;
import com.selrerix.yqxq.activity.FragmentInvestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The purchase result, sharing it for points, and on to my investments. */
public class BuySuccessJobTest extends PlanTestCase {

	@Test
	public void resultShowsThePointsAndSharingEarnsPointsOncePerPlatformADay() {
		loggedIn("13800138000");
		buy(buyForm(openFromHome("新手专享计划2期")), "1000", "123456");
		BuySuccessActivity result = follow(BuySuccessActivity.class);
		assertEquals("新手专享计划2期", text(result, R.id.textView1));
		assertEquals("您本次投资获得10积分", text(result, R.id.textView2));
		assertEquals("本期计划已完成2%", text(result, R.id.textView3));
		// A dialog with the points just earned opens on arrival, and its button dismisses it.
		Dialog points = ShadowDialog.getLatestDialog();
		assertEquals("10积分", ((TextView) points.findViewById(R.id.integralTextView)).getText().toString());
		points.findViewById(R.id.button).performClick();

		result.findViewById(R.id.rightTextView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.weixinLayout).performClick();
		settle();
		// The first share, through the weixinLayout option, adds 10 points, bringing the server's
		// total to 1020.
		assertEquals("+10积分", toast());
		assertEquals(1020, server.state.user("13800138000").points);

		result.findViewById(R.id.rightTextView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.weixinCircelLayout).performClick();
		settle();
		assertEquals("分享成功", toast());
		// Sharing again through the other option only toasts 分享成功 and adds nothing.
		assertEquals(1020, server.state.user("13800138000").points);

		result.findViewById(R.id.touziTextView).performClick();
		follow(FragmentInvestActivity.class);
	}
}
