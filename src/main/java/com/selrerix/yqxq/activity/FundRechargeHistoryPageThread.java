/*
 * Worker thread that asks ServerApi.queryTradeHistoryByType for one page of trades of type
 * "recharge", passing the activity's handler for the result.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

/**
 *
 * Thread to fetch recharge history data.
 *
 */
class FundRechargeHistoryPageThread extends Thread{
    private final Page page;
    final FundRechargeHistoryActivity activity;

    FundRechargeHistoryPageThread(final FundRechargeHistoryActivity activity, final Page page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        // The handler is read from the activity when run executes, not when the thread is built.
        ServerApi.queryTradeHistoryByType(page, "recharge", activity.handler);
    }
}
