/*
 * Worker thread that calls ServerApi.queryWithdrawInfo with FundRechargeActivity's handler,
 * keeping that call off the thread that starts it.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class FundRechargeQueryThread extends Thread{
    final FundRechargeActivity activity;

    FundRechargeQueryThread(final FundRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取充值信息
        ServerApi.queryWithdrawInfo(activity.handler);
    }
}
