/*
 * Handles the retry tap on the points-order list. Without a network it shows the no-net state, and
 * otherwise it resets paging and reloads from page 1.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class IntegraRecordClickListener implements View.OnClickListener {
    final IntegraRecordFragment fragment;

    IntegraRecordClickListener(IntegraRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet", "");
        } else {
            // currentPage 0 is neither 11 nor 10, so IntegraRecordHandler takes its else branch,
            // replaces the list and calls refreshList.
            fragment.currentPage = 0;
            // Clears any pending refresh or load-more spinner and turns load more back on before
            // the reload.
            fragment.listView.setCanLoadMore(true);
            fragment.listView.onRefreshComplete();
            fragment.listView.onLoadMoreComplete();
            fragment.page.currentPageNo = 1;
            fragment.loadPage(fragment.page);
        }
    }
}
