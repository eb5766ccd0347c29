/*
 * Background thread that requests the bank card list and reports to the activity's loadHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class BillBankCardLoadThread extends Thread {
	final BillBankCardActivity activity;
	BillBankCardLoadThread(final BillBankCardActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ServerApi.queryBankCards(activity.loadHandler);
	}
}
