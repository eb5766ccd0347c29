/*
 * Reloads from page 1 on click with pageIndex 0, so HappyHandler's fallback branch replaces plans
 * and calls updateList. Load-more is re-enabled first.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

class HappyResetClickListener implements View.OnClickListener {
	private final QiHappyFragment fragment;

	HappyResetClickListener(QiHappyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageIndex = 0;
		fragment.page.currentPageNo = 1;
		fragment.listView.setCanLoadMore(true);
		fragment.loadPage(fragment.page);
	}
}
