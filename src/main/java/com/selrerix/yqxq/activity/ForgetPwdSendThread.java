/*
 * Sends the SMS code request on a background thread, with the action string
 * findBackPasswordSendVerifyCode, the activity's phone and AppConstants.lastMessage.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class ForgetPwdSendThread extends Thread {
    final ForgetPwdSendListener listener;

    ForgetPwdSendThread(ForgetPwdSendListener listener) {
        this.listener = listener;
    }

    public void run() {
        ServerApi.sendSmsCode(this.listener.activity.phone, "findBackPasswordSendVerifyCode", AppConstants.lastMessage, this.listener.activity.handler);
    }
}
