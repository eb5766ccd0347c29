package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Queries total points on a background thread and passes EFlowActivity's handler to ServerApi.
 */
class EFlowQueryThread extends Thread {
    final EFlowActivity activity;

    EFlowQueryThread(EFlowActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryTotalPoints(this.activity.handler);
    }
}
