package com.selrerix.yqxq.application;

import com.torsazo.callback.c_2;

/**
 * Given to the SDK at startup; the JSON string it passes back is ignored.
 */
class SdkCallback implements c_2 {
	final AppContext appContext;
	
	SdkCallback(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public void a(String jsonStr) {
		// 回调不做处理
	}

}
