/*
 * Load-more callback for the fund record list. With a network, it shows the loading overlay and
 * requests the next page with loadPage(1). Without one, it shows a toast and the "nonet" state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.widget.CustomListView;

class FundRecordLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final FundRecordActivity activity;

    FundRecordLoadMoreListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            // When page 3 of 3 is already loaded, load-more is switched off and the footer is
            // closed without a request.
            if (this.activity.page.currentPageNo == this.activity.page.totalPage) {
                this.activity.listView.setCanLoadMore(false);
                this.activity.listView.onLoadMoreComplete();
                return;
            }
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.loadPage(1);
            return;
        }
        this.activity.showToast("网络连接失败，请检查您的网络");
        this.activity.showState("nonet");
    }
}
