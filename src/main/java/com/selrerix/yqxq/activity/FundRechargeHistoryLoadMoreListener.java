/*
 * Refresh callback for the history list's CustomListView. With no network it shows a toast and the
 * "nonet" state. Otherwise it shows the loading view, re-enables load-more and asks the activity
 * for page 0.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class FundRechargeHistoryLoadMoreListener implements CustomListView.OnRefreshListener {
    final FundRechargeHistoryActivity activity;

    FundRechargeHistoryLoadMoreListener(final FundRechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //  判断当前网络是否可用
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("网络连接失败，请检查您的网络");
            activity.showState("nonet");
            return;
        }
        // The loading view is turned on only after the network check passes.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.listView.setCanLoadMore(true);
        activity.loadPage(0);
    }
}
