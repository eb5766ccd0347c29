/*
 * Thread holding a FundRechargeActivity_fuyou reference; its run body is empty, so starting it
 * performs no work.
 */
package com.selrerix.yqxq.activity;

class FundRechargeFuyouEmptyThread extends Thread{
    final FundRechargeActivity_fuyou activity;

    FundRechargeFuyouEmptyThread(final FundRechargeActivity_fuyou activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
