/*
 * Queries the points value of one product code on a background thread, with empty strings for the
 * other two arguments.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ETelephoneOrderThread extends Thread {
    private final String productCode;
    final ETelephoneChargeActivity activity;

    ETelephoneOrderThread(ETelephoneChargeActivity activity, String productCode) {
        this.activity = activity;
        // The code is fixed at construction, unlike threads that read productInfo when they run.
        this.productCode = productCode;
    }

    public void run() {
        ServerApi.queryPointsValue(this.productCode, "", "", this.activity.handler);
    }
}
