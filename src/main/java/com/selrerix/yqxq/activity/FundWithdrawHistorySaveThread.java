/*
 * Background thread that queries the history of type "withdraw" for the Page given at
 * construction; the reply goes to the activity's uiHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class FundWithdrawHistorySaveThread extends Thread {
    final FundWithdrawHistoryActivity activity;
    private final Page page;

    FundWithdrawHistorySaveThread(FundWithdrawHistoryActivity activity, Page page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        ServerApi.queryWithdrawHistory(this.page, "withdraw", this.activity.uiHandler);
    }
}
