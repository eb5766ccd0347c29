/*
 * Requests mobile products with the type string telphoneCharge, spelled as shown, on a background
 * thread with the activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ETelephoneSubmitThread extends Thread {
    final ETelephoneChargeActivity activity;

    ETelephoneSubmitThread(ETelephoneChargeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryMobileProducts("telphoneCharge", this.activity.handler);
    }
}
