package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.receiver.ScreenObserver;

// 监听
class BaseFragementActivityListener implements ScreenObserver.ScreenStateListener {
	final BaseFragementActivity activity;

	BaseFragementActivityListener(final BaseFragementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenOn() {
		activity.startTimeout();
	}

	@Override
	public void onScreenOff() {
		activity.stopTimeout();
	}
}
