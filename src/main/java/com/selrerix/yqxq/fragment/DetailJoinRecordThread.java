/*
 * Background thread that queries purchase orders for the fragment's plan id and plan type at the
 * given page. Results are posted to the fragment's handler5.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class DetailJoinRecordThread extends Thread {
	private final Page page;
	final DetailJoinRecordFragment fragment;

	DetailJoinRecordThread(DetailJoinRecordFragment fragment, Page page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void run() {
		ServerApi.queryPurchaseOrdersByProduct(fragment.plan.id, fragment.plan.PLAN_TYPE, page, fragment.handler5);
	}
}
