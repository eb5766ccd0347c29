package com.selrerix.yqxq.adapter;

import android.os.Handler;
import android.os.Looper;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

/**
 * Logs in with the adapter's stored account off the UI thread. The reply is not the cancel's, so it
 * does not go to adapter.handler (its what 0 would report the withdrawal cancelled).
 */
class AutoLoginThread extends Thread {

    final WithdrawHistoryAdapter adapter;

    AutoLoginThread(WithdrawHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ServerApi.loginWithFlag(adapter.account, adapter.password, AppConstants.lastMessage,
                new Handler(Looper.getMainLooper()));
    }
}
