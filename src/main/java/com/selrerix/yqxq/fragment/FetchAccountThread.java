package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Runs ServerApi.queryUnreadMessageAmount on its own thread, handing over handler.
 */
class FetchAccountThread extends Thread {
	final UserFragment fragment;

	FetchAccountThread(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ServerApi.queryUnreadMessageAmount(fragment.handler);
	}
}
