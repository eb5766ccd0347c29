/*
 * Sends a coupon exchange code to ServerApi.exchangeCoupon on a worker thread, passing along the
 * activity's handler for the reply.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class ExchangeSubmitThread extends Thread {
    final FragmentConponActivity activity;
    private final String code;

    ExchangeSubmitThread(final FragmentConponActivity activity, final String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        ServerApi.exchangeCoupon(code, activity.handler);
    }
}
