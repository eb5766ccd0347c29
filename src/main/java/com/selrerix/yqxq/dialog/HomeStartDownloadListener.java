/*
 * Click handler that switches the home update dialog from its description to the progress layout
 * and starts a HomeDownloadThread for the APK address.
 */
package com.selrerix.yqxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 开始下载监听器 */
class HomeStartDownloadListener implements View.OnClickListener {
	private final TextView updateDesc;
	private final LinearLayout updateProgress;
	private final TextView againText;
	private final Context context;
	private final String apkAddress;

	HomeStartDownloadListener(TextView tx, LinearLayout line, TextView text, Context context, String apkAddress) {
		this.updateDesc = tx;
		this.updateProgress = line;
		this.againText = text;
		this.context = context;
		this.apkAddress = apkAddress;
	}

	@Override
	public void onClick(View v) {
		updateDesc.setVisibility(View.GONE);
		updateProgress.setVisibility(View.VISIBLE);
		// againText is the clicked button itself, so hiding it means no second thread can be
		// started from it.
		againText.setVisibility(View.GONE);
		new HomeDownloadThread(HomeStartDownloadListener.this, context, apkAddress).start();// 下载安装包
	}
}
