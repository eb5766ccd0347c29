/*
 * Background thread that submits a cash withdrawal with the two strings it was given, the selected
 * bank's id and AppConstants.lastMessage, and replies through uiHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class FundWithDrawRequestThread extends Thread {
    final FundWithDrawActivity activity;
    private final String firstValue;
    private final String secondValue;

    FundWithDrawRequestThread(FundWithDrawActivity activity, String firstValue, String secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void run() {
        // currentBank is read when the thread runs, so it must be non-null by then.
        ServerApi.withdrawCash(this.firstValue, this.secondValue, this.activity.currentBank.id, AppConstants.lastMessage, this.activity.uiHandler);
    }
}
