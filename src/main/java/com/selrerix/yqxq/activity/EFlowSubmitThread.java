package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

/**
 * Requests mobile products with the type string flow on a background thread, passing
 * EFlowActivity's handler.
 */
class EFlowSubmitThread extends Thread {
    final EFlowActivity activity;

    EFlowSubmitThread(EFlowActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryMobileProducts("flow", this.activity.handler);
    }
}
