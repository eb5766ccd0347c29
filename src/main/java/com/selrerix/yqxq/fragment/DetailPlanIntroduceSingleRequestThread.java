/*
 * Asks the server off the UI thread for the creditor behind the fragment's plan.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

class DetailPlanIntroduceSingleRequestThread extends Thread {
    final DetailPlanIntroduceSingleFragment fragment;

    DetailPlanIntroduceSingleRequestThread(DetailPlanIntroduceSingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The reply is posted to loadHandler, which runs on the UI thread.
        ServerApi.queryCreditor(fragment.plan.CREDITOR_ID, fragment.loadHandler);
    }
}
