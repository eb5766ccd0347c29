package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Runs ServerApi.queryCheckedInStatus on its own thread, handing over handler.
 */
class FetchBalanceThread extends Thread {
	final UserFragment fragment;

	FetchBalanceThread(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ServerApi.queryCheckedInStatus(fragment.handler);
	}
}
