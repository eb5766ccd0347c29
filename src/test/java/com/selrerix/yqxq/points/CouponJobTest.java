/*
 * Opens the coupon screen from the User tab and reads its three pager pages through their lists.
 * Redeeming a code in the exchange dialog adds a coupon on the server and puts it at the top of
 * the unused list, while refused codes only toast.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentConponActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The coupon pages (unused, used, expired) and redeeming a code. */
public class CouponJobTest extends PointsTestCase {

	@Test
	public void redeemedCouponShowsInTheUnusedList() {
		FragmentConponActivity coupons = openFrom(R.id.user, R.id.user_coupon_layout, FragmentConponActivity.class);
		View unused = page(coupons, R.id.id_page_vp, 0);
		// The seeded user has two unused coupons and one expired.
		assertEquals(2, items(unused, R.id.listview).getCount());
		assertEquals(1, items(page(coupons, R.id.id_page_vp, 2), R.id.listview).getCount());

		tap(coupons, R.id.exchangeTextView);
		type(dialog(), R.id.exchange_num, "TIXIAN");
		tap(dialog(), R.id.btn_charge);
		// 2 unused + 1 expired + the redeemed one make the 4 coupons the server holds below.
		assertEquals(3, items(unused, R.id.listview).getCount());
		View redeemed = item(unused, R.id.listview, 0);
		assertEquals("2.00", text(redeemed, R.id.moneyTextView));
		assertEquals("元提现券", text(redeemed, R.id.describeTextView));
		assertEquals(4, server.state.user(MOBILE).coupons.size());
	}

	/** Checked mistake: an empty code is asked for; unknown or used codes get the server's message. */
	@Test
	public void refusesEmptyUnknownAndUsedCodes() {
		// JIAXI is marked as already redeemed so it is refused as used.
		server.state.user(MOBILE).redeemed.add("JIAXI");
		FragmentConponActivity coupons = openFrom(R.id.user, R.id.user_coupon_layout, FragmentConponActivity.class);
		tap(coupons, R.id.exchangeTextView);
		tap(dialog(), R.id.btn_charge);
		assertEquals("请输入兑换码", toast());
		// An empty code keeps the dialog open for another try.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		type(dialog(), R.id.exchange_num, "NOSUCH");
		tap(dialog(), R.id.btn_charge);
		assertEquals("兑换码无效", toast());
		// The exchange dialog is opened again for the third code.
		tap(coupons, R.id.exchangeTextView);
		type(dialog(), R.id.exchange_num, "JIAXI");
		tap(dialog(), R.id.btn_charge);
		assertEquals("该兑换码已使用", toast());
		// None of the refused codes added a coupon to the unused list.
		assertEquals(2, items(page(coupons, R.id.id_page_vp, 0), R.id.listview).getCount());
		View used = page(coupons, R.id.id_page_vp, 1);
		assertEquals("暂无已使用记录，有劵记得及使用哦～", text(used, R.id.promptText));
	}
}
