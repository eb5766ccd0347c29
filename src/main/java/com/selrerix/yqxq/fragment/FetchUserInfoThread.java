package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Runs ServerApi.queryMyAssets on its own thread, handing over handler.
 */
class FetchUserInfoThread extends Thread {
	final UserFragment fragment;

	FetchUserInfoThread(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ServerApi.queryMyAssets(fragment.handler);
	}
}
