/*
 * Background thread that queries the user's bank cards, with results going to the activity's
 * loadHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class BillBankCardActivity1LoadThread extends Thread {
	final BillBankCardActivity1 activity;

	BillBankCardActivity1LoadThread(final BillBankCardActivity1 activity) {
		this.activity = activity;
	}

	public void run() {
		ServerApi.queryBankCards(activity.loadHandler);

	}

}
