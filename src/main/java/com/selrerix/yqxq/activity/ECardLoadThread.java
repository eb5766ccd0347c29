/*
 * Background thread that queries the user's total points, posting the reply to ECardActivity's
 * handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ECardLoadThread extends Thread {

	final ECardActivity activity;

	ECardLoadThread(ECardActivity eCardActivity) {
		this.activity = eCardActivity;
	}

	@Override
	public void run() {
		ServerApi.queryTotalPoints(activity.handler);
	}
}
