/*
 * Background thread that queries coupons in the "expired" category for the given page. Results are
 * posted to the stale-coupon fragment's handler3.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class StaleCouponThread extends Thread {
	private final Page coupon;
	final ConponStaleFragment fragment;

	StaleCouponThread(ConponStaleFragment fragment, Page coupon) {
		this.fragment = fragment;
		this.coupon = coupon;
	}

	@Override
	public void run() {
		ServerApi.queryCoupons(coupon, "expired", fragment.handler3);
	}
}
