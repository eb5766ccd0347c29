/*
 * Runs the splash screen. It paints the background from a cached start image or a default
 * drawable, records the screen width and package version in AppConstants, and starts
 * AppStartThread. When the network is up it also starts prefetch and warmup threads. checkVersion
 * posts message 22 or 23, and checkFirstLaunch posts MSG_GO_GUIDE or MSG_GO_MAIN to
 * AppStartHandler, which lead to goToGuide or goToMain. loadToolbarImages gathers skin image
 * locations from ServerApi.toolBarSkins, saves the boot image's name for the next launch, and
 * starts a download thread for each image not yet on disk.
 */
package com.selrerix.yqxq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;

import cn.fraudmetrix.android.FMAgent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.ToolBarSkin;
import com.selrerix.yqxq.model.Version;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CustomToast;
import com.selrerix.yqxq.util.ImageFileUtils;
import com.selrerix.yqxq.util.LogUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.VersionChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 启动页面
 * 
 */

@SuppressWarnings("deprecation")
public class AppStartActivity extends Activity {
	String versionContent;
	boolean isFirstLaunch = false;
	/**
	 * -1 means no version code was ever saved, so any installed code of 0 or more sends the user
	 * to the guide.
	 */
	private int savedVersionCode = -1;
	int startState = -1;

	ImageLoader imageLoader;
	private static final int MSG_GO_MAIN = 1000;
	private static final int MSG_GO_GUIDE = 1001;
	public Context context;

	Handler handler = new AppStartHandler(this);
	Version versionInfo = new Version();

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_start);
		context = this;

		// This is the same preferences file that loadToolbarImages writes startImageName into, so
		// the image saved on one launch is shown on the next.
		SharedPreferences sp = getSharedPreferences("first_qzxq",
				Context.MODE_PRIVATE);
		String startImageName = sp.getString("startImageName", "");
		// A read error is swallowed, leaving the window background as the layout set it.
		try {
			if (startImageName == null || "".equals(startImageName)) {
				getWindow().getDecorView().setBackgroundResource(
						R.drawable.loading_page_1);
			} else {
				byte[] pictureDate = ImageFileUtils.readFileBytes(
						ImageFileUtils.imageDir, startImageName);
				// A saved name whose file is missing or empty also falls back to the default
				// drawable.
				if (pictureDate != null && pictureDate.length > 0) {
					Bitmap bitmap = ImageFileUtils.decodeBitmap(pictureDate);
					BitmapDrawable bd = new BitmapDrawable(getResources(),
							bitmap);
					getWindow().getDecorView().setBackgroundDrawable(bd);
				} else {
					getWindow().getDecorView().setBackgroundResource(
							R.drawable.loading_page_1);
				}
			}
		} catch (IOException e) {
		}
		// 获取当前屏幕的宽度
		AppConstants.screenWidth = getWindow().getWindowManager()
				.getDefaultDisplay().getWidth();
		// Version name and code must be in place before checkFirstLaunch and checkVersion compare
		// against VERSION_CODE; if the package lookup fails they are left unchanged.
		try {
			AppContext.getInstance().statusText = getResources()
					.getString(R.string.sys_url);

			AppConstants.APP_VERSION = getPackageManager().getPackageInfo(
					getApplicationInfo().packageName, 0).versionName;
			AppConstants.VERSION_CODE = getPackageManager().getPackageInfo(
					getApplicationInfo().packageName, 0).versionCode;
			AppConstants.cachedValue = getApplicationInfo().packageName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logException("AppStartActivity", e);
		}
		// 判断是否存在网络
		checkNetwork();

		// Started whether or not the network check passed.
		new AppStartThread(this).start();
		FMAgent.a(context, true);
	}

	/**
	 * 跳转到主页面
	 */
	final void goToMain() {
		Intent intent = new Intent(this, FragmentMainActivity.class);
		startActivity(intent);
		// finish drops the splash from the back stack, so Back does not return to it.
		this.finish();
	}

	/**
	 * 判断程序是不是第一次启动
	 */
	final void checkFirstLaunch() {
		SharedPreferences sp = getSharedPreferences("first_qzxq",
				Context.MODE_PRIVATE);
		// 判断程序是否第一次运行
		isFirstLaunch = sp.getBoolean("isFirstInYqxq", true);
		// 获取保存的版本号
		savedVersionCode = sp.getInt("versionCode", -1);
		// An upgrade or fresh install shows the guide even if the first-run flag is false; for
		// example, saved -1 against installed 5. Otherwise the flag decides.
		if (savedVersionCode < AppConstants.VERSION_CODE) {
			// Posting instead of calling goToGuide directly moves navigation onto the handler's
			// thread, whatever thread calls this method.
			handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, 0);
		} else if (isFirstLaunch == false) {
			handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 0);
		} else {
			handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, 0);
		}
	}

	/**
	 * 跳转到引导页
	 */
	final void goToGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 检查网络情况
	 */
	public void checkNetwork() {
		// Without a network only a toast is shown, and neither the prefetch nor the warmup thread
		// starts.
		boolean netStatus = NetworkUtil.isNetworkAvailable(this);
		if (!netStatus) {
			showToast("网络连接失败，请检查您的网络");
		} else {
			new AppStartPrefetchThread(this).start();

			new AppStartWarmupThread(this).start();
		}
	}

	/**
	 * 判断有无新版本，获取升级信息
	 */
	final void checkVersion() {
		try {
			versionInfo = VersionChecker.fetchVersion(context
					.getString(R.string.version_check_url));
			versionContent = VersionChecker.fetchText(context
					.getString(R.string.version_content));
		} catch (Exception e) {
			LogUtil.logException("checkVersion", e);
		}
		// Every path posts a message: 22 when the server code is newer, 23 otherwise, including
		// when no server version came back.
		if (versionInfo.serverVersion != null
				&& !"".equals(versionInfo.serverVersion)) {
			// Float comparison: a server "7" against installed 7 gives 7.0 > 7.0, which is false,
			// so 23 is posted.
			if (parseVersion(versionInfo.versionCode) > parseVersion(AppConstants.VERSION_CODE
					+ "")) {
				AppConstants.isDebug = true;
				handler.sendEmptyMessage(22);
			} else {
				AppConstants.isDebug = false;
				handler.sendEmptyMessage(23);
			}
		} else {
			AppConstants.isDebug = false;
			handler.sendEmptyMessage(23);
		}
	}

	/**
	 * Null or unparsable text is caught and yields 0.
	 */
	private float parseVersion(String v) {
		float value = 0.0f;
		try {
			value = Float.parseFloat(v);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 下载尚未缓存的工具栏图片，并记下启动图的文件名
	 */
	final void loadToolbarImages() {
		imageLoader = ImageLoader.getInstance();
		// The whole body is in one try, so a missing key in toolBarSkins gives a null list, and
		// looping over it ends the method in the log.
		try {
			List<ToolBarSkin> activeToolbarList = new ArrayList<ToolBarSkin>();
			activeToolbarList = ServerApi.toolBarSkins.get("active");
			List<ToolBarSkin> inactiveToolbarList = new ArrayList<ToolBarSkin>();
			inactiveToolbarList = ServerApi.toolBarSkins.get("inactive");

			List<ToolBarSkin> bootToolbarList = new ArrayList<ToolBarSkin>();
			bootToolbarList = ServerApi.toolBarSkins.get("boot");
			List<String> allToolbarImages = new ArrayList<String>();
			for (ToolBarSkin skin : activeToolbarList) {
				allToolbarImages.add(skin.SAVED_LOCATION);
			}
			for (ToolBarSkin skin : inactiveToolbarList) {
				allToolbarImages.add(skin.SAVED_LOCATION);
			}
			// Each boot skin overwrites startImageName, so with several of them the last one wins.
			for (ToolBarSkin skin : bootToolbarList) {
				allToolbarImages.add(skin.SAVED_LOCATION);

				String location = skin.SAVED_LOCATION;
				// Drops the directory and the last four characters: "a/b/start.png" gives "start".
				String fileName = location.substring(
						location.lastIndexOf("/") + 1, location.length() - 4);
				SharedPreferences sp = getSharedPreferences("first_qzxq",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("startImageName", fileName + "");
				editor.commit();
			}
			// Boot images are included here too, so the start image for the next launch is
			// downloaded if it is absent.
			for (String location : allToolbarImages) {
				String fileName = location.substring(
						location.lastIndexOf("/") + 1, location.length() - 4);
				// Only the bare name is checked, joined straight onto imageDir, so a match needs a
				// file at exactly that path.
				boolean b = isImageCached(ImageFileUtils.imageDir,
						fileName + "");
				if (!b) {
					new AppStartImageThread(this, location).start();
				}
			}
		} catch (Exception e) {
			LogUtil.logException("loadImageToolbar", e);
		}
	}

	public static boolean isImageCached(String savePath, String fileName) {
		// savePath is joined as it is, so it must end with a separator.
		File file = new File(savePath + fileName);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public void showToast(String msg) {
		CustomToast.showToast(this, msg);
	}
}
