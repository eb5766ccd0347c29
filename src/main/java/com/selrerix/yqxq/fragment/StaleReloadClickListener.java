/*
 * Reload button handler for the expired-coupon list. It resets to page 1 with selectedIndex 0, so
 * the handler's default branch replaces the list via showList. It also ends the list view's open
 * refresh and load-more. Offline it shows the no-network state.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class StaleReloadClickListener implements View.OnClickListener {
	final ConponStaleFragment fragment;

	StaleReloadClickListener(ConponStaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(fragment.activity)) {
			fragment.selectedIndex = 0;
			fragment.page.currentPageNo = 1;
			fragment.listView.setCanLoadMore(true);
			fragment.listView.onRefreshComplete();
			fragment.listView.onLoadMoreComplete();
			fragment.loadData(fragment.page);
		} else {
			fragment.showToast("网络连接失败，请检查您的网络");
			fragment.showState("nonet", "");
		}
	}
}
