/*
 * Background thread that requests the user's assets from the server and reports the result to the
 * activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class AssetsDetailLoadThread extends Thread {
	final AssetsDetailActivity activity;
	AssetsDetailLoadThread(AssetsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ServerApi.queryMyAssets(activity.handler);
	}
}
