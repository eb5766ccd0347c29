package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class FundWithDrawLoadPairThread extends Thread {
    final FundWithDrawActivity activity;

    FundWithDrawLoadPairThread(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // withdrawPrice is read when the thread runs, not when it is created.
        ServerApi.queryWithdrawFee(this.activity.withdrawPrice, this.activity.uiHandler);
    }
}
