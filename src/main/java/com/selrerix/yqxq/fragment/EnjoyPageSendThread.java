/*
 * Runs the enjoy-plan list query for the given page off the calling thread, passing
 * fragment.handler for the reply messages.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class EnjoyPageSendThread extends Thread {
	private final QiEnjoyFragment fragment;
	private final Page page;

	EnjoyPageSendThread(QiEnjoyFragment fragment, Page page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		ServerApi.queryEnjoyPlanList(page, fragment.handler);
	}
}
