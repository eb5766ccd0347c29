/*
 * Runnable that sets result code 2 with an empty Intent on the recharge activity held by the JS
 * interface, then finishes that activity.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;

class FuyouRechargeFailRunnable implements Runnable {
    final FuyouRechargeActivity.RechargeJsInterface jsInterface;

    FuyouRechargeFailRunnable(FuyouRechargeActivity.RechargeJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        this.jsInterface.activity.setResult(2, intent);
        this.jsInterface.activity.finish();
    }
}
