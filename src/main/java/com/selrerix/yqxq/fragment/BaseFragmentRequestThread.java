package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.net.ApiClient;
import com.selrerix.yqxq.util.AppGlobals;

/**
 * Logs in off the UI thread using the fragment's account and password plus AppGlobals.lastMessage.
 * The reply goes to handler.
 */
class BaseFragmentRequestThread extends Thread {
    final BaseFragment fragment;

    BaseFragmentRequestThread(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiClient.loginWithFlag(fragment.account, fragment.loginPassword, AppGlobals.lastMessage, fragment.handler);
    }
}
