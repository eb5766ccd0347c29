/*
 * Updates the store's points text when message 1 arrives on the handler's looper thread, and
 * ignores every other message.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;

class StoreHandler extends Handler {
	private final StoreFragment fragment;

	StoreHandler(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			fragment.updatePointsText();
		}
	}
}
