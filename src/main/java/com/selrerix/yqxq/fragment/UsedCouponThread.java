/*
 * Background thread that queries coupons in the "used" category for the given page. Results are
 * posted to the used-coupon fragment's handler2.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class UsedCouponThread extends Thread {
	final ConponHasUsedFragment fragment;
	private final Page coupon;

	UsedCouponThread(ConponHasUsedFragment fragment, Page coupon) {
		this.fragment = fragment;
		this.coupon = coupon;
	}

	@Override
	public void run() {
		ServerApi.queryCoupons(coupon, "used", fragment.handler2);
	}
}
