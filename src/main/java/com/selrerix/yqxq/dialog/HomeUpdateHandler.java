/*
 * Handler that turns HomeUpdateHelper download messages into view changes: 1 refreshes the
 * percentage and bar, 2 reveals the install button and opens the installer, 3 shows the failure
 * title and button; 0, 4 and 5 are ignored.
 */
package com.selrerix.yqxq.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class HomeUpdateHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
		} else if (msg.what == 1) {
			// 正在下载之中
			int rate = (int) ((long) HomeUpdateHelper.currentFileLength * 100
					/ HomeUpdateHelper.totalFileLength);
			// The long cast keeps currentFileLength * 100 from overflowing int, e.g. 30720 of
			// 102400 bytes gives 30%.
			HomeUpdateHelper.updateDownTextProgress.setText(rate + "%");
			HomeUpdateHelper.updateDownProgressBar.setMax(100);
			HomeUpdateHelper.updateDownProgressBar.setProgress(rate);
		} else if (msg.what == 2) {
			// 下载完成
			Activity context = (Activity) msg.obj;
			// msg.obj is the context passed to downloadApk, and the cast above requires it to be
			// an Activity.
			HomeUpdateHelper.updateInstallText.setVisibility(View.VISIBLE);
			HomeUpdateHelper.succView.setText("安装包下载已完成.");
			HomeUpdateHelper.installApk(context, HomeUpdateHelper.apkAddressPath);
		} else if (msg.what == 3) {
			// 下载错误
			HomeUpdateHelper.updateTitle.setText("更新      下载失败！");
			HomeUpdateHelper.againText.setVisibility(View.VISIBLE);
			HomeUpdateHelper.updateExitText.setVisibility(View.GONE);
		} else if (msg.what == 4) {
		} else if (msg.what == 5) {
		}
		super.handleMessage(msg);
	}
}
