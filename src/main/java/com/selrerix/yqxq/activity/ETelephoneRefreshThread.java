/*
 * Queries total points on a background thread with ETelephoneChargeActivity's handler, making the
 * same call as ETelephoneQueryThread.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ETelephoneRefreshThread extends Thread {
    final ETelephoneChargeActivity activity;

    ETelephoneRefreshThread(ETelephoneChargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryTotalPoints(this.activity.handler);
    }
}
