/*
 * Reloads from page 1 on click with currentPage 0, a value that is neither 11 nor 10, and
 * re-enables load-more first.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

class EnjoyResetClickListener implements View.OnClickListener {
	private final QiEnjoyFragment fragment;

	EnjoyResetClickListener(QiEnjoyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.currentPage=0;
		fragment.page.currentPageNo=1;
		fragment.listView.setCanLoadMore(true);
		fragment.loadPlans(fragment.page);
	}
}
