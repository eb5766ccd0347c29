package com.selrerix.yqxq.activity;

class AppStartImageThread extends Thread {
    final AppStartActivity activity;
    private final String value;

    AppStartImageThread(AppStartActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * Calls imageLoader.loadImageSync with the given value off the UI thread.
     */
    public void run() {
        activity.imageLoader.loadImageSync(value);
    }
}
