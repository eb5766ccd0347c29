/*
 * Manual refresh for the recharge history. After a network check it resets the list's states and
 * reloads from page 1.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class  FundRechargeHistoryRefreshListener implements View.OnClickListener{
    final FundRechargeHistoryActivity activity ;

    FundRechargeHistoryRefreshListener(final FundRechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        //  判断当前网络是否可用
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast("网络连接失败，请检查您的网络");
            activity.showState("nonet");
            return;
        }
        // FundRechargeHistoryHandler treats pageIndex 0 as neither 10 nor 11, so the reply
        // replaces the rows and rebuilds the list.
        activity.pageIndex = 0;
        activity.listView.setCanLoadMore(true);
        activity.listView.onRefreshComplete();// 刷新完毕复位实例
        activity.listView.onLoadMoreComplete();
        // Paging restarts at 1; after browsing to page 4, for example, the next request asks for
        // page 1 again.
        activity.page.currentPageNo = 1;
        activity.loadHistory( activity.page);
    }
}
