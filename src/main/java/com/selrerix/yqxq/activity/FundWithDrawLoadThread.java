/*
 * Background thread that requests the withdrawal info; the reply is posted to the activity's
 * uiHandler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class FundWithDrawLoadThread extends Thread {
    final FundWithDrawActivity activity;

    FundWithDrawLoadThread(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerApi.queryWithdrawInfo(this.activity.uiHandler);
    }
}
