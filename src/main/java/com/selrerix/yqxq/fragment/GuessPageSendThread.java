/*
 * Runs the product-list query for type "SURPRISE_GUESS" and the given page off the calling thread,
 * passing fragment.handler for the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class GuessPageSendThread extends Thread {
	private final QiGuessFragment fragment;
	private final Page page;

	GuessPageSendThread(QiGuessFragment fragment, Page page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		ServerApi.queryProductList(page, "SURPRISE_GUESS",
			fragment.handler);
	}
}
