/*
 * Stops load-more when the current page equals the total. Otherwise it shows the loading layout
 * and calls fetchPage(1), and 1 is the value GuessLoadThread uses for load-more.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.widget.CustomListView;

class GuessLoadMoreListener implements CustomListView.OnLoadMoreListener {

	private final QiGuessFragment fragment;

	GuessLoadMoreListener(QiGuessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		int current = fragment.page.currentPageNo;
		int total = fragment.page.totalPage;
		// For example, page 4 of 4 stops here and switches load-more off.
		if (current == total) {
			fragment.listView.setCanLoadMore(false);
			fragment.listView.onLoadMoreComplete();
		} else {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.fetchPage(1);
		}
	}
}
