/*
 * Background thread that queries coupons in the "unused" category for the given page. Results are
 * posted to the unused-coupon fragment's handler4.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class UnUsedCouponThread extends Thread {
	private final Page coupon;
	final ConponUnUsedFragment fragment;

	UnUsedCouponThread(ConponUnUsedFragment fragment, Page coupon) {
		this.fragment = fragment;
		this.coupon = coupon;
	}

	@Override
	public void run() {
		ServerApi.queryCoupons(coupon, "unused", fragment.handler4);
	}
}
