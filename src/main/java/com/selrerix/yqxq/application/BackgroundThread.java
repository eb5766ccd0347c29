/*
 * Runs the server logout call off the main thread; exitApp starts it and waits up to three
 * seconds.
 */
package com.selrerix.yqxq.application;

import com.selrerix.yqxq.api.ServerApi;

/**
 * 程序退出时在后台调用接口
 * */
class BackgroundThread extends Thread {

	final AppContext appContext;

	BackgroundThread(AppContext appContext) {
		this.appContext = appContext;
	}

	@Override
	public void run() {
		ServerApi.logout();
	}
}
