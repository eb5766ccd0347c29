/*
 * Asks ServerApi for the points value of the selected product on a background thread, passing the
 * activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ECardPointsThread extends Thread {
    final ECardActivity activity;

    ECardPointsThread(ECardActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // selectedProduct and type are read when run executes, not when the thread is built.
        ServerApi.queryPointsValue(this.activity.selectedProduct.productCode, this.activity.selectedProduct.productName, this.activity.type, this.activity.handler);
    }
}
