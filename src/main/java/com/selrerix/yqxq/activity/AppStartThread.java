/*
 * Runs checkVersion of the given AppStartActivity on its own thread, away from the thread that
 * calls start.
 */
package com.selrerix.yqxq.activity;

/**
 *
 * Check version information.
 *
 */
class AppStartThread extends Thread {
    final AppStartActivity activity;

    AppStartThread(final AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkVersion();
    }
}
