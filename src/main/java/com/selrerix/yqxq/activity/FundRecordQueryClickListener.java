/*
 * Query button listener that, when a network is available, resets paging and calls loadRecords for
 * page 1 from the click itself rather than through a page loader thread.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;

class FundRecordQueryClickListener implements View.OnClickListener {
    final FundRecordActivity activity;

    FundRecordQueryClickListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean noNetWork = !NetworkUtil.isNetworkAvailable(this.activity);
        if (noNetWork) {
            this.activity.showToast("网络连接失败，请检查您的网络");
            this.activity.showState("nonet");
            return;
        }
        // pageIndex 0 makes the handler replace the list and call showRecordList, instead of
        // treating the reply as a refresh or a load-more.
        this.activity.pageIndex = 0;
        this.activity.listView.setCanLoadMore(true);
        // Any open refresh or load-more indicator is closed before the new query.
        this.activity.listView.onRefreshComplete();
        this.activity.listView.onLoadMoreComplete();
        this.activity.page.currentPageNo = 1;
        this.activity.loadRecords(this.activity.page);
    }
}
