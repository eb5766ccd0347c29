package com.selrerix.yqxq.activity;

class  FragmentMainUpdateThread extends Thread{
    final FragmentMainActivity activity;

    FragmentMainUpdateThread(final FragmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Registers the screen receiver on this worker thread, not the UI thread.
        activity.initScreenReceiver();
    }
}
