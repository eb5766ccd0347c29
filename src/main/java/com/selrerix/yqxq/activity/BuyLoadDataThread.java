/*
 * Background thread that asks ServerApi for the user's assets, with the reply delivered to
 * BuyActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/*
 *投资
 */
class BuyLoadDataThread extends Thread {

	final BuyActivity activity;

	BuyLoadDataThread(BuyActivity buyActivity) {
		this.activity = buyActivity;
	}

	@Override
	public void run() {
		ServerApi.queryMyAssets(activity.handler);
	}
}
