/*
 * Handles the retry tap on the purchase list. Without a network it shows the no-net status, and
 * otherwise it resets paging and reloads from page 1.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class InvestContentAllClickListener implements View.OnClickListener {
    final InvestContentAllFragment fragment;

    InvestContentAllClickListener(InvestContentAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showStatus("nonet", "");
        } else {
            // 0 is neither 11 nor 10, so InvestContentAllHandler replaces the rows and calls
            // showList.
            fragment.pageMode = 0;
            fragment.listView.setCanLoadMore(true);
            // Ends any open refresh or load-more spinner and turns load more back on before
            // requesting page 1.
            fragment.listView.onRefreshComplete();
            fragment.listView.onLoadMoreComplete();
            fragment.page.currentPageNo = 1;
            fragment.loadPage(fragment.page);
        }
    }
}
