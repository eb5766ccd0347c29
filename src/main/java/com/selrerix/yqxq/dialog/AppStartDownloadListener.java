/*
 * Click handler for the update dialog's download button: it swaps the dialog from the description
 * views to the progress layout and starts a background download of the given URL. The views are
 * captured when the dialog is built, so one listener serves one dialog.
 */
package com.selrerix.yqxq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 开始下载监听器 */
class AppStartDownloadListener implements View.OnClickListener {
    private final TextView messageView;
    private final TextView contentView;
    private final LinearLayout progressView;
    private final TextView downloadButton;
    private final Context context;
    private final String url;

    AppStartDownloadListener(TextView messageView, TextView contentView, LinearLayout progressView, TextView
            downloadButton, Context context, String url) {
        this.messageView = messageView;
        this.contentView = contentView;
        this.progressView = progressView;
        this.downloadButton = downloadButton;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        messageView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // Hiding the clicked button means it cannot be tapped again to start a second download
        // thread.
        downloadButton.setVisibility(View.GONE);
        // 下载安装包
        new AppDownloadThread(AppStartDownloadListener.this, context, url).start();
    }
}
