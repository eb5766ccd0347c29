/*
 * Runnable that finishes the recharge activity held by the JS interface without setting any result
 * code.
 */
package com.selrerix.yqxq.activity;

class FuyouRechargeFinishRunnable implements Runnable {
    final FuyouRechargeActivity.RechargeJsInterface jsInterface;

    FuyouRechargeFinishRunnable(FuyouRechargeActivity.RechargeJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        this.jsInterface.activity.finish();
    }
}
