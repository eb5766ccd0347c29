/*
 * Background thread that asks ServerApi for share points on the given order, with the outcome
 * posted to BuySuccessActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class BuySuccessQueryThread extends Thread {
	final BuySuccessActivity activity;
	private final String orderId;

	BuySuccessQueryThread(BuySuccessActivity buySuccessActivity, String orderId) {
		this.activity = buySuccessActivity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		ServerApi.sharePoints(orderId, activity.handler);
	}
}
