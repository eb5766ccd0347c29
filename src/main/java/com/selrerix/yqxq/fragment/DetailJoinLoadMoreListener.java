/*
 * Load-more callback for the purchase-record list. With a network it either stops paging or
 * requests the next page. Without one it shows the no-network state.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class DetailJoinLoadMoreListener implements CustomListView.OnLoadMoreListener {
	final DetailJoinRecordFragment fragment;

	DetailJoinLoadMoreListener(DetailJoinRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkAvailable(fragment.activity)) {
			// Equal numbers mean the last page is already shown. For example, page 4 of 4 turns
			// load-more off and closes the footer.
			if (fragment.page.currentPageNo == fragment.page.totalPage) {
				fragment.listView.setCanLoadMore(false);
				fragment.listView.onLoadMoreComplete();
			} else {
				fragment.loadingLayout.setVisibility(View.VISIBLE);
				fragment.requestPage(1);
			}
		} else {
			fragment.showToast("网络连接失败，请检查您的网络");
			fragment.showState("nonet", "");
		}
	}
}
