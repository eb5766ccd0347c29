package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.AppConstants;

/**
 * Logs in off the UI thread using the fragment's account and password plus AppConstants.lastMessage.
 * The reply goes to handler.
 */
class BaseFragmentRequestThread extends Thread {
    final BaseFragment fragment;

    BaseFragmentRequestThread(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ServerApi.loginWithFlag(fragment.account, fragment.loginPassword, AppConstants.lastMessage, fragment.handler);
    }
}
