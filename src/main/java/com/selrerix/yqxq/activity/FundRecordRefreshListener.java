/*
 * Pull-to-refresh callback for the fund record list. With a network, it shows the loading overlay,
 * re-enables load-more and reloads with loadPage(0). Without one, it shows a toast and the "nonet"
 * state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class FundRecordRefreshListener implements CustomListView.OnRefreshListener {
    final FundRecordActivity activity;

    FundRecordRefreshListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            // Re-enabling is needed because reaching the last page switches load-more off.
            this.activity.listView.setCanLoadMore(true);
            this.activity.loadPage(0);
            return;
        }
        this.activity.showToast("网络连接失败，请检查您的网络");
        this.activity.showState("nonet");
    }
}
