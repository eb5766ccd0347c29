/*
 * Checks in from the User tab against the server's record of MOBILE's check-ins, points, coupons
 * and shares. A check-in opens a dialog with today's points, the month's streak and the total; its
 * button opens a share dialog whose targets add points. points() reads the balance from the
 * server.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The User tab's check-in, its streak dialog and sharing for points. */
public class CheckInJobTest extends PointsTestCase {

	@Test
	public void checksInAndSharesForPoints() {
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.user);
		tap(main, R.id.signInLayout);
		View sign = dialog();
		// The balance starts at 1000: the check-in adds 5 for 1005, and the share below adds 10
		// for 1015.
		assertEquals("+5", text(sign, R.id.todayCheckInObtainPoints));
		assertEquals("本月已连续签到1次", text(sign, R.id.signDays));
		assertEquals("总分1005分", text(sign, R.id.totalPoints));
		assertEquals("已签到", text(main, R.id.signTextView));
		assertEquals(1005, points());

		tap(sign, R.id.button);
		tap(dialog(), R.id.weixinLayout);
		assertEquals("+10积分", toast());
		assertEquals(1015, points());
	}

	/** Checked mistake: offline the check-in only toasts; a second one the same day gets the server's message. */
	@Test
	public void offlineOrSecondCheckInTheSameDayShowsNoDialog() {
		// Today is already in the check-ins, so the screen starts as signed in and the later tap
		// is refused.
		server.state.user(MOBILE).checkIns.add(server.state.today());
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.user);
		assertEquals("已签到", text(main, R.id.signTextView));
		network(false);
		tap(main, R.id.signInLayout);
		assertEquals("网络连接失败，请检查您的网络", toast());
		network(true);
		tap(main, R.id.signInLayout);
		assertEquals("今天已经签到过了", toast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1000, points());
	}

	/** The awardList positions mark the streak tiers won; a repeated share earns no points. */
	@Test
	public void streakTierWonIsMarkedAndARepeatedShareEarnsNothing() throws Exception {
		Calendar day = Calendar.getInstance();
		day.setTime(server.state.now());
		// Adds up to two earlier days, stopping at the first of the month, since the streak is
		// counted within the month; assumeTrue skips the test early in a month when fewer than two
		// days fit.
		for (int i = 0; i < 2 && day.get(Calendar.DAY_OF_MONTH) > 1; i++) {
			day.add(Calendar.DAY_OF_MONTH, -1);
			server.state.user(MOBILE).checkIns.add(server.state.time(day.getTime()).substring(0, 10));
		}
		assumeTrue(server.state.user(MOBILE).checkIns.size() == 2);
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.user);
		tap(main, R.id.signInLayout);
		View sign = dialog();
		assertEquals("本月已连续签到3次", text(sign, R.id.signDays));
		// With a 3-day streak the first tier's view gets the blue background while the second
		// stays grey.
		assertEquals(R.drawable.background_blue, background(sign, R.id.textView1));
		assertEquals(R.drawable.btn_round_bg_grey, background(sign, R.id.textView2));
		// The tier reward is recorded on the server as a coupon.
		assertEquals("5元签到奖励现金券", server.state.user(MOBILE).coupons.get(0).getString("COUPONS_NAME"));

		// A share already recorded for today makes this share earn nothing, so the balance stays
		// at the check-in's 1005.
		server.state.user(MOBILE).shares.add(server.state.today() + ":weixin");
		tap(sign, R.id.button);
		tap(dialog(), R.id.weixinCircelLayout);
		assertEquals("分享成功", toast());
		assertEquals(1005, points());
	}

	static int background(View root, int id) {
		// Robolectric's shadow of the drawable reports the resource id it was created from.
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
