/*
 * Retries the first load of InvestGatherPaymentFragment when clicked, calling loadPage directly
 * for page 1 once a network is available.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class InvestGatherPaymentReloadClickListener implements View.OnClickListener {

    final InvestGatherPaymentFragment fragment;

    InvestGatherPaymentReloadClickListener(InvestGatherPaymentFragment investGatherPaymentFragment) {
        fragment = investGatherPaymentFragment;
    }

    @Override
    public void onClick(View v) {

        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showStatus("nonet", "");
        } else {
            // Mode 0 is neither 11 nor 10, so the handler replaces the list and calls showList;
            // both list footers are ended first, so neither a refresh nor a load-more stays
            // pending.
            fragment.selectedPosition = 0;
            fragment.listView.setCanLoadMore(true);
            fragment.listView.onRefreshComplete();
            fragment.listView.onLoadMoreComplete();
            fragment.page.currentPageNo = 1;
            fragment.loadPage(fragment.page);
        }

    }

}
