/*
 * Screen state callback for the base fragment activity. It clears the lock state when the screen
 * turns on and marks a lock as pending when the screen turns off.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.receiver.ScreenStateMonitor;

// 监听
class BaseFragementActivityListener implements ScreenStateMonitor.ScreenStateCallback {
	final BaseFragementActivity activity;

	BaseFragementActivityListener(final BaseFragementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenOn() {
		activity.resetLockState();
	}

	@Override
	public void onScreenOff() {
		activity.setLockPendingState();
	}
}
