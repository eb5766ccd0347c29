package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Runs ServerApi.checkIn on its own thread, handing over handler.
 */
class FetchCouponThread extends Thread {
	final UserFragment fragment;

	FetchCouponThread(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ServerApi.checkIn(fragment.handler);
	}
}
