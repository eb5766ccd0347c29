package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentConponActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.junit.Test;

/** Job 37: the coupon pages (unused, used, expired) and redeeming a code. */
public class CouponJobTest extends PointsTestCase {

	FragmentConponActivity openCoupons() {
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.user);
		tap(main, R.id.user_coupon_layout);
		return follow(FragmentConponActivity.class);
	}

	@Test
	public void redeemedCouponShowsInTheUnusedList() {
		FragmentConponActivity coupons = openCoupons();
		View unused = page(coupons, R.id.id_page_vp, 0);
		assertEquals(2, items(unused, R.id.listview).getCount());
		assertEquals(1, items(page(coupons, R.id.id_page_vp, 2), R.id.listview).getCount());

		tap(coupons, R.id.exchangeTextView);
		type(dialog(), R.id.exchange_num, "TIXIAN");
		tap(dialog(), R.id.btn_charge);
		assertEquals(3, items(unused, R.id.listview).getCount());
		assertEquals(4, server.state.user(MOBILE).coupons.size());
	}
}
