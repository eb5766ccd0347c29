/*
 * Calls ServerApi.handleRechargeCallback with the activity's payUrl and handler on a worker
 * thread; payUrl is read when run executes.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class FundRechargeLoadThread extends Thread{
    final FundRechargeActivity activity;

    FundRechargeLoadThread(final FundRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerApi.handleRechargeCallback(activity.payUrl, activity.handler);
    }
}
