/*
 * Queries the points value of one product code on a background thread, with empty strings for the
 * other two arguments.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class EFlowOrderThread extends Thread {
    private final String productCode;
    final EFlowActivity activity;

    EFlowOrderThread(EFlowActivity activity, String productCode) {
        this.activity = activity;
        // The code is fixed at construction, unlike threads that read productInfo at run time.
        this.productCode = productCode;
    }

    public void run() {
        ServerApi.queryPointsValue(this.productCode, "", "", this.activity.handler);
    }
}
