package com.selrerix.yqxq.activity;

class  FragmentMainUpdateThread extends Thread{
    final FragmentMainActivity activity;

    FragmentMainUpdateThread(final FragmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checks the server version on this worker thread, not the UI thread.
        activity.checkVersion();
    }
}
