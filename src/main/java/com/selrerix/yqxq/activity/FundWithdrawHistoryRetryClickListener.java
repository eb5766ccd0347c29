/*
 * Retry button listener that, when a network is available, resets paging and calls loadHistory for
 * page 1 from the click itself rather than through a page loader thread.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.NetworkUtil;

class FundWithdrawHistoryRetryClickListener implements View.OnClickListener {
    final FundWithdrawHistoryActivity activity;

    FundWithdrawHistoryRetryClickListener(FundWithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean noNetWork = !NetworkUtil.isNetworkAvailable(this.activity);
        if (noNetWork) {
            this.activity.showToast("网络连接失败，请检查您的网络");
            // The R.string.zaishiyici text is stored in message before the "nonet" state is shown.
            this.activity.message = this.activity.getResources().getString(R.string.zaishiyici);
            this.activity.showState("nonet", "");
            return;
        }
        // pageNo 0 makes the handler replace the list and call showHistory, instead of treating
        // the reply as a refresh or a load-more.
        this.activity.pageNo = 0;
        this.activity.listView.setCanLoadMore(true);
        // Any open refresh or load-more indicator is closed before the new query.
        this.activity.listView.onRefreshComplete();
        this.activity.listView.onLoadMoreComplete();
        this.activity.page.currentPageNo = 1;
        this.activity.loadHistory(this.activity.page);
    }
}
