package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.net.ApiClient;

/**
 * Requests home banners off the UI thread. Results also reach handler6.
 */
class HomeRefreshThread extends Thread {
    final HomeFragment fragment;

    HomeRefreshThread(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiClient.queryHomeBanners(fragment.handler6);
    }
}
