/*
 * Pull-to-refresh callback for the purchase-record list. It shows the loading layout and requests
 * type 0. Without a network it shows the no-network state instead.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class DetailJoinRefreshListener implements CustomListView.OnRefreshListener {
	final DetailJoinRecordFragment fragment;

	DetailJoinRefreshListener(DetailJoinRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (NetworkUtil.isNetworkAvailable(fragment.activity)) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			// This turns load-more back on after the last-page check may have switched it off.
			fragment.listView.setCanLoadMore(true);
			fragment.requestPage(0);
		} else {
			fragment.showToast("网络连接失败，请检查您的网络");
			fragment.showState("nonet", "");
		}
	}
}
