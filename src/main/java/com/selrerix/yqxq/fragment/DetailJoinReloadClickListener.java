/*
 * Reload button handler that restarts the purchase-record list from page 1. It sets selectedIndex
 * to 0, so the handler's default branch replaces the list and calls showList.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class DetailJoinReloadClickListener implements View.OnClickListener {
	final DetailJoinRecordFragment fragment;

	DetailJoinReloadClickListener(DetailJoinRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(fragment.activity)) {
			fragment.selectedIndex = 0;
			fragment.listView.setCanLoadMore(true);
			// This ends any refresh or load-more that the list view still has open, before the
			// fresh load starts.
			fragment.listView.onRefreshComplete();
			fragment.listView.onLoadMoreComplete();
			fragment.page.currentPageNo = 1;
			fragment.loadData(fragment.page);
		} else {
			fragment.showToast("网络连接失败，请检查您的网络");
			fragment.showState("nonet", "");
		}
	}
}
