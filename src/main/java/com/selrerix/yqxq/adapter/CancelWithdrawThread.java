/*
 * Sends the cancel request for one withdrawal id off the UI thread; ServerApi reports the result
 * to the adapter's handler, which updates the list.
 */
package com.selrerix.yqxq.adapter;

import com.selrerix.yqxq.api.ServerApi;

class CancelWithdrawThread extends Thread {

    private final String withdrawId;
    final WithdrawHistoryAdapter adapter;

    CancelWithdrawThread(WithdrawHistoryAdapter adapter, String withdrawId) {
        this.adapter = adapter;
        this.withdrawId = withdrawId;
    }

    @Override
    public void run() {
        ServerApi.cancelWithdraw(withdrawId, adapter.handler);
    }
}
