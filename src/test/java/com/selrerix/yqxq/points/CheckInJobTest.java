package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.junit.Test;

/** Job 28: the User tab's check-in, its streak dialog and sharing for points. */
public class CheckInJobTest extends PointsTestCase {

	@Test
	public void checksInAndSharesForPoints() {
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.user);
		tap(main, R.id.signInLayout);
		View sign = dialog();
		assertEquals("+5", text(sign, R.id.todayCheckInObtainPoints));
		assertEquals("本月已连续签到1次", text(sign, R.id.signDays));
		assertEquals("总分1005分", text(sign, R.id.totalPoints));
		assertEquals("已签到", text(main, R.id.signTextView));
		assertEquals(1005, points());

		tap(sign, R.id.button);
		tap(dialog(), R.id.weixinLayout);
		assertEquals("+10积分", lastToast());
		assertEquals(1015, points());
	}
}
