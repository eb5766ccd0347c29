/*
 * Reloads QiNewFragment's list from page 1 as a refresh (pageIndex 11). This happens only when the
 * broadcast's "buysuc" extra holds exactly "buysuc".
 */
package com.selrerix.yqxq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class NewBuySucReceiver extends BroadcastReceiver {

	private final QiNewFragment fragment;

	NewBuySucReceiver(QiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String info = bundle.getString("buysuc");
		// A missing extra or any other value leaves the list untouched.
		if (info != null && !"".equals(info) && info.equals("buysuc")) {
			fragment.page.currentPageNo = 1;
			fragment.pageIndex = 11;
			fragment.loadPage(fragment.page);
		}
	}
}
