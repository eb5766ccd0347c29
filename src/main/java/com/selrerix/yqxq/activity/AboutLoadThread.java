/*
 * Runs AboutActivity.checkVersion on its own thread, so the version check does not execute on the
 * UI thread.
 */
package com.selrerix.yqxq.activity;

class AboutLoadThread extends Thread {
    final AboutActivity activity;

    AboutLoadThread(AboutActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.checkVersion();
    }
}
