/*
 * Click handler that starts the installer on HomeUpdateHelper.apkAddressPath as read at click
 * time, which downloadApk sets when a download starts.
 */
package com.selrerix.yqxq.dialog;

import android.content.Context;
import android.view.View;

/** 安装监听器 */
class HomeInstallListener implements View.OnClickListener {
	private final Context context;

	HomeInstallListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		HomeUpdateHelper.installApk(context, HomeUpdateHelper.apkAddressPath);
	}
}
