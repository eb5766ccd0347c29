/*
 * Background thread that queries the gas card list, posting the reply to ECardActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ECardOrderThread extends Thread {

	final ECardActivity activity;

	ECardOrderThread(ECardActivity eCardActivity) {
		this.activity = eCardActivity;
	}

	@Override
	public void run() {
		ServerApi.queryGasCards(activity.handler);
	}
}
