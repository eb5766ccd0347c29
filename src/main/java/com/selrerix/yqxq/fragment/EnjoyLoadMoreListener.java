/*
 * Stops load-more once the current page equals the total page count. Otherwise it shows the
 * loading layout and asks the fragment for the next page through loadPage(1).
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.widget.CustomListView;

class EnjoyLoadMoreListener implements CustomListView.OnLoadMoreListener {

	private final QiEnjoyFragment fragment;

	EnjoyLoadMoreListener(QiEnjoyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		int current = fragment.page.currentPageNo;
		int total = fragment.page.totalPage;
		// Only equality is checked: page 3 of a totalPage of 3 stops here.
		if (current == total) {
			fragment.listView.setCanLoadMore(false);
			fragment.listView.onLoadMoreComplete();
		} else {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.loadPage(1);
		}
	}
}
