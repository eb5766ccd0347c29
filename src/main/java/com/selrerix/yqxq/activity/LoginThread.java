/*
 * Runs ServerApi.login off the UI thread with the activity's account2, password2 and
 * AppConstants.lastMessage, and hands it the activity's handler for the reply.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class LoginThread extends Thread {
    final LoginClickListener listener;

    LoginThread(LoginClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        ServerApi.login(listener.activity.account2, listener.activity.password2, AppConstants.lastMessage, listener.activity.handler);
    }
}
