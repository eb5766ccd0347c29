/*
 * On pull-to-refresh, shows the loading layout and re-enables load-more, which the last-page check
 * may have turned off. It then calls fetchPage(0), the refresh mode.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.widget.CustomListView;

class GuessRefreshListener implements CustomListView.OnRefreshListener {

	private final QiGuessFragment fragment;

	GuessRefreshListener(QiGuessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.listView.setCanLoadMore(true);
		fragment.fetchPage(0);
	}
}
