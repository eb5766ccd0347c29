/*
 * Runs the login call off the UI thread and sends the reply to MyPersonalActivity.handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

class LoginRequestThread extends Thread{

    final MyPersonalActivity activity;
    private final String loginName;

    LoginRequestThread(MyPersonalActivity activity, String loginName){
        this.activity = activity;
        this.loginName = loginName;
    }

    public void run() {
        // The first argument comes from the shared ServerApi.loginCustInfo and the second is the
        // name given at construction. AppConstants.lastMessage is read only when run starts.
        ServerApi.login(ServerApi.loginCustInfo.loginName, loginName, AppConstants.lastMessage, activity.handler);
    }

}
