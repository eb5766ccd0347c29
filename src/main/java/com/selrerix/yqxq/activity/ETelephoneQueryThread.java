/*
 * Queries total points on a background thread and passes ETelephoneChargeActivity's handler to
 * ServerApi.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ETelephoneQueryThread extends Thread {
    final ETelephoneChargeActivity activity;

    ETelephoneQueryThread(ETelephoneChargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryTotalPoints(this.activity.handler);
    }
}
