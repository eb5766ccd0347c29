package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 *
 * Thread to query recharge information.
 */
class FundRechargeFuyouQueryThread extends Thread{
    final FundRechargeActivity_fuyou activity;

    /**
     * Holds the activity so run() can pass its handler to the server call.
     */
    FundRechargeFuyouQueryThread(final FundRechargeActivity_fuyou activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // get recharge info. the info fetched from this server api will be
        // send to load banks'
        // handler.
        ServerApi.queryWithdrawInfo(activity.handler);
    }
}
