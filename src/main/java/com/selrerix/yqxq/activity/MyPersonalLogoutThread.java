/*
 * Calls ServerApi.logout off the UI thread; no handler is passed in.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class MyPersonalLogoutThread extends Thread {
    final MyPersonalActivity activity;

    MyPersonalLogoutThread(MyPersonalActivity activity0) {
        activity = activity0;
    }

    public void run() {
        ServerApi.logout();
    }
}
