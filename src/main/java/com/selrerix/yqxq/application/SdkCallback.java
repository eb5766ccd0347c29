/*
 * Status callback handed to the payment SDK at startup; it ignores every string the SDK delivers.
 */
package com.selrerix.yqxq.application;

import com.torsazo.callback.StringHandler;

class SdkCallback implements StringHandler {
	final AppContext appContext;
	
	SdkCallback(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public void onData(String jsonStr) {
		// 回调不做处理
	}

}
