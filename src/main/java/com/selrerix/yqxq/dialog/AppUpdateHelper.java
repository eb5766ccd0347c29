/*
 * Shows the app update dialog, downloads the APK on a worker thread and hands the file to the
 * system installer. showUpdateDialog must run first: it stores the dialog's views in static fields
 * that AppUpdateHandler later changes, while downloadApk writes the static size counters and
 * apkPath that the handler and install listener read. Progress flows from the download loop
 * through message codes 1 (progress), 2 (complete) and 3 (error) to the handler. Only one dialog's
 * views are held at a time, since each showUpdateDialog call overwrites them.
 */
package com.selrerix.yqxq.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdateHelper {
    static TextView successView;
    static TextView exitButton;
    static TextView titleView;
    static TextView retryButton;
    static ProgressBar progressBar;
    static TextView progressText;
    static TextView installButton;
    /**
     * Absolute path of the current or last download; set at the start of downloadApk, before any
     * byte arrives.
     */
    static String apkPath;
    private static final String DOWNLOAD_DIR = "download";
    /**
     * Expected byte count from Content-Length, or the running count when the server sends no
     * length.
     */
    static int totalSize = 0;
    static int downloadedSize = 0;
    /**
     * The read loop runs only while this is false; downloadApk sets it false on entry.
     */
    private static boolean stopped = true;
    /**
     * Created when the class loads, so messages are delivered on the Looper of the thread that
     * first touched AppUpdateHelper.
     */
    private static Handler handler = new AppUpdateHandler();

    /**
     * 显示更新提示对话框
     */
    public static void showUpdateDialog(final Context context, String version, final String url, String message) {
        Dialog dialog = new Dialog(context, R.style.alertDialog);
        // The context must be an Activity; this cast and the one in the width lookup throw
        // otherwise.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View view = inflater.inflate(R.layout.home_update, null);
        dialog.setContentView(view);
        // Back presses and outside taps cannot close the dialog, so the user must pick a button.
        dialog.setCancelable(false);
        int width = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
        LayoutParams params = view.getLayoutParams();
        // Root view is set to 90% of the display width, e.g. 1080 px gives 972 px.
        params.width = (int) (width * 0.9);
        TextView messageView = (TextView) view.findViewById(R.id.dialog_text_message);
        TextView content = (TextView) view.findViewById(R.id.dialog_content);
        // Each Chinese full stop in the release notes becomes a line break.
        content.setText(message.replace("。", "\n"));
        // Replaces the first literal ? in the new_version string with the version; the backslashes
        // are needed because ? is a regex quantifier.
        messageView.setText(view.getResources().getString(R.string.new_version).replaceFirst("\\?", version));
        LinearLayout updateLayout = (LinearLayout) view.findViewById(R.id.line_down);
        TextView downloadView = (TextView) view.findViewById(R.id.dialog_text_positive);
        // The download listener gets the views it hides and shows, plus the context and URL for
        // the worker thread.
        downloadView.setOnClickListener(new AppStartDownloadListener(messageView, content, updateLayout, downloadView, context, url));
        // These static view fields are what AppUpdateHandler changes, so they must be assigned
        // before any download posts a message.
        exitButton = (TextView) view.findViewById(R.id.dialog_text_exit);
        exitButton.setOnClickListener(new AppDismissListener(dialog));
        // 初始化控件
        progressText = (TextView) view.findViewById(R.id.down_txt_progress);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_down);
        installButton = (TextView) view.findViewById(R.id.install_apk);
        installButton.setOnClickListener(new AppInstallListener(context));
        titleView = (TextView) view.findViewById(R.id.dialog_text_title);
        retryButton = (TextView) view.findViewById(R.id.again_text_update);
        retryButton.setOnClickListener(new AppExitListener(dialog));
        successView = (TextView) view.findViewById(R.id.apk_download_success);
        dialog.show();
    }

    /** 开始下载apk */
    static void downloadApk(Context context, String url) {
        // Runs on AppDownloadThread; clearing stopped lets the read loop below proceed.
        stopped = false;
        // Files go into a download folder at the root of external storage; mkdir creates only that
        // last level.
        String path = Environment.getExternalStorageDirectory() + File.separator + DOWNLOAD_DIR;
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // File.getName takes the URL text after its last slash as the local name, e.g. a URL
        // ending in /files/v2.apk saves as v2.apk.
        File file = new File(url);
        String fileName = "temp.apk";
        if (file != null) {
            fileName = file.getName();
        }
        // Published before the request so the handler and install listener can find the file;
        // opening the stream below truncates any earlier file of that name.
        apkPath = path + File.separator + fileName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(apkPath);
            URL url_ = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url_.openConnection();
            conn.setRequestMethod("GET");
            // Connect timeout is 50,000 ms.
            conn.setConnectTimeout(50000);
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // Any non-200 status ends in code 3; statuses of 400 and above already throw from
            // getInputStream and reach the catch, which also sends 3.
            if (conn.getResponseCode() == 200) {
                // 获取文件总长度
                totalSize = conn.getContentLength();
                // getContentLength returns -1 when the server gives no length, e.g. a chunked
                // response.
                boolean sizeKnown = totalSize >= 0;
                byte[] b = new byte[10240];
                downloadedSize = 0;
                int len;
                // Reads up to 10240 bytes per pass until end of stream or until stopped becomes
                // true.
                while (!stopped && (len = inputStream.read(b, 0, b.length)) != -1) {
                    downloadedSize += len;
                    if (!sizeKnown) {
                        // With no known length the total follows the count, e.g. after reads of
                        // 10240 and 4096 bytes both are 14336, so the handler shows 100% after
                        // every chunk.
                        totalSize = downloadedSize;
                    }
                    fos.write(b, 0, len);
                    // Flushing each chunk keeps the file on disk in step with downloadedSize.
                    fos.flush();
                    // One progress message per chunk, e.g. a 1,048,576-byte file posts at least
                    // 103 messages (1048576 / 10240 = 102.4).
                    handler.sendEmptyMessage(1);
                }
                inputStream.close();
                conn.disconnect();
                fos.close();
                // With a known length every byte must have arrived, e.g. 20480 of 20480; with an
                // unknown length the loop must have ended at end of stream rather than by stopped.
                // Otherwise no message is sent.
                if (sizeKnown ? totalSize == downloadedSize : !stopped) {
                    // The context rides in msg.obj so the handler can start the installer with it.
                    handler.sendMessage(handler.obtainMessage(2, context));
                }
            } else {
                handler.sendEmptyMessage(3);
            }
        } catch (Exception exception) {
            // Any failure, such as a malformed URL or a storage or network error, is logged under
            // startDown and reported as code 3.
            LogUtil.logException("startDown", exception);
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * 开始安装
     */
    static void installApk(Context context, String apkPath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
