/*
 * Runs the product-list query for type "ICE_CREAM_PLAN" and the given page off the calling thread,
 * passing fragment.handler for the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class HappyPageSendThread extends Thread {
	private final QiHappyFragment fragment;
	private final Page page;

	HappyPageSendThread(QiHappyFragment fragment, Page page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		ServerApi.queryProductList(page, "ICE_CREAM_PLAN",
			fragment.handler);
	}
}
