/*
 * Background thread that runs AppUpdateHelper.downloadApk away from the thread that started it, so
 * the blocking HTTP read and file writes never stall the dialog.
 */
package com.selrerix.yqxq.dialog;

import android.content.Context;

class AppDownloadThread extends Thread {
    private final String url;
    final AppStartDownloadListener listener;

    AppDownloadThread(AppStartDownloadListener listener, Context context, String url) {
        this.listener = listener;
        this.context = context;
        this.url = url;
    }

    private final Context context;

    @Override
    public void run() {
        AppUpdateHelper.downloadApk(context, url);
    }
}
