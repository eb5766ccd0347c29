/*
 * Requests home banners off the UI thread, with the reply going to handler6.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;

class HomeRefreshThread extends Thread {
    final HomeFragment fragment;

    HomeRefreshThread(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Shares handler6 with the recommendation request, so that handler must tell replies apart
        // by what.
        ServerApi.queryHomeBanners(fragment.handler6);
    }
}
