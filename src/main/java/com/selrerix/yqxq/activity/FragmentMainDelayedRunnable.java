package com.selrerix.yqxq.activity;

class  FragmentMainDelayedRunnable implements Runnable{
    final FragmentMainActivity activity;

    FragmentMainDelayedRunnable(final FragmentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends an empty message with what 1 to loginHandler, which exits the app on 1.
        activity.loginHandler.sendEmptyMessage(1);
    }


}
