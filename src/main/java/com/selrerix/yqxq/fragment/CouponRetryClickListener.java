/*
 * Retries the used-coupon list on click. With no network it only shows a toast and the "nonet"
 * state. Otherwise it resets paging and loads page 1.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class CouponRetryClickListener implements View.OnClickListener {
	private final ConponHasUsedFragment fragment;

	CouponRetryClickListener(ConponHasUsedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
			String nonetmsg = "网络连接失败，请检查您的网络";
			fragment.showToast(nonetmsg);
			fragment.showState("nonet", "");
		} else {
			// 0 is neither 11 nor 10, so CouponUsedHandler takes its branch that replaces the list
			// and calls showList.
			fragment.selectedIndex = 0;
			fragment.listView.setCanLoadMore(true);
			fragment.listView.onRefreshComplete();
			fragment.listView.onLoadMoreComplete();
			fragment.page.currentPageNo = 1;
			fragment.loadData(fragment.page);
		}
	}
}
