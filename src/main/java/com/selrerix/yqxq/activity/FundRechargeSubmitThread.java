/*
 * Sends a recharge request through ServerApi.recharge on a worker thread. It uses the code given
 * at construction, the static AppConstants.lastMessage read at run time, and the activity's
 * handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class FundRechargeSubmitThread extends Thread{
    final FundRechargeActivity activity;
    private final String code;

    FundRechargeSubmitThread(final FundRechargeActivity activity, final String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // 给后台发送充值交易
        ServerApi.recharge(code, AppConstants.lastMessage, activity.handler);
    }
}
