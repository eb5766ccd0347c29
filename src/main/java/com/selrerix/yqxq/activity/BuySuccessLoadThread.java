/*
 * Background thread that requests share data from ServerApi, delivering the reply to
 * BuySuccessActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class BuySuccessLoadThread extends Thread {

	final BuySuccessActivity activity;

	BuySuccessLoadThread(BuySuccessActivity buySuccessActivity) {
		this.activity = buySuccessActivity;
	}

	@Override
	public void run() {
		ServerApi.queryShareCode(activity.handler);
	}
}
