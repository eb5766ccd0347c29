/*
 * Submits the new login password with the phone and code on a background thread, reading all three
 * from the activity when run executes.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ForgetPwdSubmitThread extends Thread {
    final ForgetPwdSubmitListener listener;

    ForgetPwdSubmitThread(ForgetPwdSubmitListener listener) {
        this.listener = listener;
    }

    public void run() {
        ServerApi.findBackLoginPassword(this.listener.activity.newPwd, this.listener.activity.phone, this.listener.activity.code, this.listener.activity.handler);
    }
}
