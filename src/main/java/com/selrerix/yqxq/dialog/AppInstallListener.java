/*
 * Click handler that launches the package installer on whatever file AppUpdateHelper.apkPath names
 * at click time, which downloadApk sets when a download starts.
 */
package com.selrerix.yqxq.dialog;

import android.content.Context;
import android.view.View;

/** 安装监听器 */
class AppInstallListener implements View.OnClickListener {
    private final Context context;

    AppInstallListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppUpdateHelper.installApk(context, AppUpdateHelper.apkPath);
    }
}
