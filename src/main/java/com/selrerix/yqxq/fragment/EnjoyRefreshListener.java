/*
 * On pull-to-refresh, shows the loading layout and re-enables load-more, which the last-page check
 * may have turned off. It then calls loadPage(0).
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.widget.CustomListView;

class EnjoyRefreshListener implements CustomListView.OnRefreshListener {

	private final QiEnjoyFragment fragment;

	EnjoyRefreshListener(QiEnjoyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.listView.setCanLoadMore(true);
		fragment.loadPage(0);
	}
}
