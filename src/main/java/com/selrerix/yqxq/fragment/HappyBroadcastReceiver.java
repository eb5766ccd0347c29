/*
 * On each broadcast it receives, reloads the happy list from page 1 with pageIndex 11, so
 * HappyHandler handles the result as a refresh.
 */
package com.selrerix.yqxq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HappyBroadcastReceiver extends BroadcastReceiver {
	private final QiHappyFragment fragment;

	HappyBroadcastReceiver(QiHappyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.page.currentPageNo = 1;
		fragment.pageIndex = 11;
		fragment.loadPage(fragment.page);
	}
}
