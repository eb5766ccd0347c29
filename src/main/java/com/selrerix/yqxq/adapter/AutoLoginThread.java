package com.selrerix.yqxq.adapter;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

/**
 * Logs in with the adapter's stored account off the UI thread; replies go to adapter.handler.
 */
class AutoLoginThread extends Thread {

    final WithdrawHistoryAdapter adapter;

    AutoLoginThread(WithdrawHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ServerApi.loginWithFlag(adapter.account, adapter.password, AppConstants.lastMessage,
                adapter.handler);
    }
}
