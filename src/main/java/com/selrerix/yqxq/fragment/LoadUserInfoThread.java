package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Runs ServerApi.sharePoints with the given text on its own thread, handing over handler.
 */
class LoadUserInfoThread extends Thread {
	private final String text;
	final UserFragment fragment;

	LoadUserInfoThread(UserFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void run() {
		ServerApi.sharePoints(text, fragment.handler);
	}
}
