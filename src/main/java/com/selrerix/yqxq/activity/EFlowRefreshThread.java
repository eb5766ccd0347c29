package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Queries total points on a background thread with EFlowActivity's handler, making the same call
 * as EFlowQueryThread.
 */
class EFlowRefreshThread extends Thread {
    final EFlowActivity activity;

    EFlowRefreshThread(EFlowActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryTotalPoints(this.activity.handler);
    }
}
