/*
 * Submits the new trade password and the code on a background thread, reading both from the
 * activity when run executes.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ForgetPayPwdSubmitThread extends Thread {
    final ForgetPayPwdSubmitListener listener;

    ForgetPayPwdSubmitThread(ForgetPayPwdSubmitListener listener) {
        this.listener = listener;
    }

    public void run() {
        ServerApi.findBackTradePassword(this.listener.activity.newPwd, this.listener.activity.code, this.listener.activity.handler);
    }
}
