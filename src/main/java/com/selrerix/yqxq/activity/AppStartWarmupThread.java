/*
 * Background thread that asks ServerApi for home banners; the reply goes to the start activity's
 * handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class AppStartWarmupThread extends Thread {
    final AppStartActivity activity;

    AppStartWarmupThread(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerApi.queryHomeBanners(this.activity.handler);
    }
}
