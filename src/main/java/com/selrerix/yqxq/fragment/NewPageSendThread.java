/*
 * Runs the product-list query for type "NEWBIE_PLAN" and the given page off the calling thread,
 * passing fragment.handler for the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class NewPageSendThread extends Thread {
	private final QiNewFragment fragment;
	private final Page page;

	NewPageSendThread(QiNewFragment fragment, Page page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		ServerApi.queryProductList(page, "NEWBIE_PLAN",
			fragment.handler);
	}
}
