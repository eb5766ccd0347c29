/*
 * Sends a points exchange for the activity's current product, with the given account and password,
 * on a background thread.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ETelephonePayThread extends Thread {
    private final String account;
    private final String password;
    final ETelephoneChargeActivity activity;

    ETelephonePayThread(ETelephoneChargeActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    public void run() {
        // productInfo is read when run executes, so it is the product selected at that moment, not
        // at construction.
        ServerApi.exchangePoints(this.activity.productInfo.productCode, this.account, this.password, this.activity.handler);
    }
}
