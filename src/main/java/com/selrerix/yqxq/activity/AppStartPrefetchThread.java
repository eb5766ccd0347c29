/*
 * Background thread that asks ServerApi for toolbar skins; the reply goes to the start activity's
 * handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class AppStartPrefetchThread extends Thread {
    final AppStartActivity activity;

    AppStartPrefetchThread(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerApi.queryToolBarSkins(this.activity.handler);
    }
}
