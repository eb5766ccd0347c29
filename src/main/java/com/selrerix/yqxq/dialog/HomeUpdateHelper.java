/*
 * Shows the home update dialog, downloads the APK into the external download folder on a worker
 * thread and opens it with the system installer. showUpdateDialog has to run first because it
 * fills the static view fields that HomeUpdateHandler changes when downloadApk posts codes 1, 2 or
 * 3. downloadApk also sets the static length counters and apkAddressPath read by the handler and
 * HomeInstallListener. The static fields hold one dialog at a time; a later showUpdateDialog
 * replaces them.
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

public class HomeUpdateHelper {
	static TextView succView;
	static TextView againText;
	static TextView updateExitText;
	static TextView updateTitle;
	static ProgressBar updateDownProgressBar;
	static TextView updateDownTextProgress;
	static TextView updateInstallText;
	/**
	 * Set at the start of each download, before any bytes are written.
	 */
	static String apkAddressPath;
	private static final String DOWNLOAD_DIR = "download";
	/**
	 * Content-Length of the response, -1 when the server does not give one.
	 */
	static int totalFileLength = 0;
	static int currentFileLength = 0;
	/**
	 * The read loop runs only while this is false; downloadApk sets it false on entry.
	 */
	private static boolean runFlag = true;
	/**
	 * Bound to the Looper of the thread that loads this class, which is where HomeUpdateHandler
	 * runs.
	 */
	private static Handler handler = new HomeUpdateHandler();

	/**
	 * 显示更新对话框
	 */
	public static void showUpdateDialog(final Context context, String newVersion, final String apkAddress, String desc) {
		Dialog updateDialog = new Dialog(context, R.style.alertDialog);
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.home_update, null);
		updateDialog.setContentView(dialogView);
		// The back key and outside taps cannot close it; only its buttons can.
		updateDialog.setCancelable(false);
		int displayWidth = ((Activity) context).getWindow().getWindowManager().getDefaultDisplay().getWidth();
		LayoutParams Params = dialogView.getLayoutParams();
		Params.width = (int) (displayWidth * 0.9);
		TextView updateName = (TextView) dialogView.findViewById(R.id.dialog_text_message);
		TextView updateDesc = (TextView) dialogView.findViewById(R.id.dialog_content);
		updateDesc.setText(desc.replace("。", "\n\n"));// 去除中文句号用换行取代
		// The message line shows V plus the version, e.g. 2.1.0 becomes V2.1.0.
		updateName.setText("V" + newVersion);
		LinearLayout updateDown = (LinearLayout) dialogView.findViewById(R.id.line_down);
		TextView againUp = (TextView) dialogView.findViewById(R.id.again_text_update);
		// again_text_update starts the download and is also the view the listener hides.
		againUp.setOnClickListener(new HomeStartDownloadListener(updateDesc, updateDown, againUp, context, apkAddress));
		// These statics must be set before a download can post messages, since the handler reads
		// them directly.
		updateExitText = (TextView) dialogView.findViewById(R.id.dialog_text_exit);
		updateExitText.setOnClickListener(new HomeDismissListener(updateDialog));
		// 初始化控件
		updateDownTextProgress = (TextView) dialogView.findViewById(R.id.down_txt_progress);
		updateDownProgressBar = (ProgressBar) dialogView.findViewById(R.id.progress_down);
		updateInstallText = (TextView) dialogView.findViewById(R.id.install_apk);
		updateInstallText.setOnClickListener(new HomeInstallListener(context));
		updateTitle = (TextView) dialogView.findViewById(R.id.dialog_text_title);
		againText = (TextView) dialogView.findViewById(R.id.dialog_text_positive);
		// dialog_text_positive is stored as againText, shown by code 3 on failure, and its click
		// dismisses the dialog and exits the app.
		againText.setOnClickListener(new HomeExitListener(updateDialog));
		succView = (TextView) dialogView.findViewById(R.id.apk_download_success);
		updateDialog.show();
	}

	/** 开始下载apk */
	static void downloadApk(Context context, String apkAddress) {
		// Runs on HomeDownloadThread; clearing runFlag lets the read loop proceed.
		runFlag = false;
		String path = Environment.getExternalStorageDirectory() + File.separator + DOWNLOAD_DIR;
		File dirFile = new File(path);
		if (!dirFile.exists())
			dirFile.mkdir();
		// The local name is the URL text after its last slash, e.g. a URL ending in /pkg/home.apk
		// saves as home.apk.
		File file = new File(apkAddress);
		String fileName = "temp.apk";
		if (file != null)
			fileName = file.getName();
		apkAddressPath = path + File.separator + fileName;
		FileOutputStream fos = null;
		try {
			// Opening the stream truncates any earlier file at this path.
			fos = new FileOutputStream(apkAddressPath);
			URL url = new URL(apkAddress);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(50000);
			conn.setDoInput(true);
			conn.connect();
			InputStream inputStream = conn.getInputStream();
			// Statuses of 400 and above throw from getInputStream first and land in the catch,
			// which also sends code 3.
			if (conn.getResponseCode() == 200) {
				// 获取文件总长度
				totalFileLength = conn.getContentLength();
				byte[] b = new byte[10240];
				currentFileLength = 0;
				int len = 0;
				// Reads up to 10240 bytes per pass until end of stream or until runFlag turns
				// true.
				while (!runFlag && (len = inputStream.read(b, 0, b.length)) != -1) {
					currentFileLength += len;
					fos.write(b, 0, len);
					fos.flush();
					// Progress is posted only when the length is known and positive, so the
					// handler never divides by -1 or 0.
					if (totalFileLength > 0)
						handler.sendEmptyMessage(1);
				}
				inputStream.close();
				conn.disconnect();
				fos.close();
				// With an unknown length (-1) the loop must have reached end of stream, len == -1;
				// otherwise every byte must have arrived, e.g. 102400 of 102400, and a zero length
				// counts as complete after an empty read. If neither holds, nothing is sent.
				if (totalFileLength < 0 ? len == -1 : totalFileLength == currentFileLength) {
					handler.sendMessage(handler.obtainMessage(2, context));
				}
			} else {
				handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			// Any exception, such as a malformed URL or a storage or network error, is logged
			// under startDown and reported as code 3.
			LogUtil.logException("startDown", e);
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * 开始安装
	 */
	static void installApk(Context context, String apkAddressPath) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.parse("file://" + apkAddressPath), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
