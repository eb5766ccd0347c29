/*
 * Background thread that sends the trade-history query for the Page given at construction; the
 * result arrives through the activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class FundRecordPageSaveThread extends Thread {
    final FundRecordActivity activity;
    private final Page page;

    FundRecordPageSaveThread(FundRecordActivity activity, Page page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        ServerApi.queryTradeHistory(this.page, this.activity.handler);
    }
}
