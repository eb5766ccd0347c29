package com.selrerix.yqxq.activity;

class AppStartThread2 extends Thread {
    final AppStartActivity activity;
    private final String value;

    AppStartThread2(AppStartActivity activity, String value) {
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
