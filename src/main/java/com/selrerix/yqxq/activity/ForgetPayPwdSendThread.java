/*
 * Sends the trade-password reset code request on a background thread, with
 * AppConstants.lastMessage and the activity's handler reached through the listener.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class ForgetPayPwdSendThread extends Thread {
    final ForgetPayPwdSendListener listener;

    ForgetPayPwdSendThread(ForgetPayPwdSendListener listener) {
        this.listener = listener;
    }

    public void run() {
        ServerApi.sendTradePasswordResetCode(AppConstants.lastMessage, this.listener.activity.handler);
    }
}
