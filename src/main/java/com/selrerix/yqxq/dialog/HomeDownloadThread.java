/*
 * Background thread that runs HomeUpdateHelper.downloadApk, keeping the blocking HTTP transfer and
 * file writes off the thread that started it.
 */
package com.selrerix.yqxq.dialog;

import android.content.Context;

class HomeDownloadThread extends Thread {
	private final String apkAddress;
	final HomeStartDownloadListener DownloadListener;

	HomeDownloadThread(HomeStartDownloadListener us,Context context, String apkAddress) {
		DownloadListener = us;
		this.context = context;
		this.apkAddress = apkAddress;
	}

	private final Context context;

	@Override
	public void run() {
		HomeUpdateHelper.downloadApk(context, apkAddress);
	}
}
