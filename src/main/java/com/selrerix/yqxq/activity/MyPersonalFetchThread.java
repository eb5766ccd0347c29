/*
 * Queries the user's bank cards off the UI thread; the reply goes to the activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class MyPersonalFetchThread extends Thread {
    final MyPersonalActivity activity;

    MyPersonalFetchThread(MyPersonalActivity activity0) {
        this.activity = activity0;
    }

    public void run() {
        ServerApi.queryBankCards(activity.handler);
    }
}
