/*
 * Requests home recommendations off the UI thread, with the reply going to handler6.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

class HomeLoadThread extends Thread {
    final HomeFragment fragment;

    HomeLoadThread(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This is a blocking network call, so it runs here rather than on the UI thread.
        ServerApi.queryHomeRecommendations(fragment.handler6);
    }
}
