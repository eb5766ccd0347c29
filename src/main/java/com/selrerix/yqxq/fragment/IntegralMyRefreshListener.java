/*
 * Starts a pull-to-refresh of the points-detail list, or shows the no-net state when offline.
 */
package com.selrerix.yqxq.fragment;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

/**
 * Pull-to-refresh handler. It re-enables load more, which hitting the last page disables, before
 * calling loadIntegrals(0).
 */
class IntegralMyRefreshListener implements CustomListView.OnRefreshListener {
    final IntegralMyFragment fragment;

    IntegralMyRefreshListener(IntegralMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Offline, no request is made and the list is left as it is.
        if (!NetworkUtil.isNetworkAvailable(fragment.activity)) {
            fragment.showToast("网络连接失败，请检查您的网络");
            fragment.showState("nonet", "");
        } else {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            // This must come before the reload so that a list that reached its last page can page
            // again.
            fragment.listView.setCanLoadMore(true);
            // 0 is the same value that IntegralMyLoadThread treats as refresh from page 1.
            fragment.loadIntegrals(0);
        }
    }
}
