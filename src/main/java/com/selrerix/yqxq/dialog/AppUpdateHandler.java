/*
 * Handler created when AppUpdateHelper loads, running on that thread's Looper, that turns download
 * messages into changes on AppUpdateHelper's static dialog views: 1 refreshes progress, 2 shows
 * the install button and opens the installer, 3 shows the failure state; 0, 4 and 5 do nothing.
 */
package com.selrerix.yqxq.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class AppUpdateHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
        } else if (msg.what == 1) {
            // 正在下载之中
            int rate = (int) ((long) AppUpdateHelper.downloadedSize * 100 / AppUpdateHelper.totalSize);
            // The rate was computed in long so downloadedSize * 100 cannot overflow int, e.g. 5120
            // of 20480 bytes gives 25, shown as 25%.
            AppUpdateHelper.progressText.setText(rate + "%");
            AppUpdateHelper.progressBar.setMax(100);
            AppUpdateHelper.progressBar.setProgress(rate);
        } else if (msg.what == 2) {
            // 下载完成
            Activity activity = (Activity) msg.obj;
            // msg.obj is the context given to downloadApk, and the cast above requires it to be an
            // Activity.
            AppUpdateHelper.installButton.setVisibility(View.VISIBLE);
            AppUpdateHelper.successView.setText("安装包下载已完成.");
            AppUpdateHelper.installApk(activity, AppUpdateHelper.apkPath);
        } else if (msg.what == 3) {
            // 下载错误
            AppUpdateHelper.titleView.setText("更新      下载失败！");
            AppUpdateHelper.retryButton.setVisibility(View.VISIBLE);
            AppUpdateHelper.exitButton.setVisibility(View.GONE);
        } else if (msg.what == 4) {
        } else if (msg.what == 5) {
        }
        super.handleMessage(msg);
    }
}
