/*
 * FragmentActivity base that applies BaseActivity's lock-screen rule and also produces the flags
 * that rule reads. A ScreenStateWatcher listener records screen off and on in AppConstants. onStop
 * starts a 180-second IdleTimer when the app leaves the foreground. onResume opens
 * CreatLocusActivity when the flags call for it, then clears them and cancels the timer. Error
 * handling follows BaseActivity, but autoLogin starts BaseFragementActivityLoadThread.
 */
package com.selrerix.yqxq.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.receiver.ScreenStateWatcher;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.CryptoUtil;
import com.selrerix.yqxq.util.CustomToast;

import java.util.List;

/**
 * FragmentActivity基类
 */
public class BaseFragementActivity extends FragmentActivity {

	private String logTag = "BaseFragementActivity";

	public Context activityContext;

	String message;

	String account = "";
	String password = "";
	/**
	 * Exits the app on what 1. The login started by autoLogin replies to timeoutHandler, which
	 * shows the busy toast on 101 as BaseActivity's loginHandler does.
	 */
	Handler loginHandler = new BaseFragementActivityHandler(this);;
	String lockPattern = "";

	// 检测锁屏事件
	public ScreenStateWatcher screenReceiver;

	Handler timeoutHandler = new BaseFragementActivityMessageHandler(this);

	// 后台计时器
	private IdleTimer idleTimer;

	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		
	}
	
	/**
	 * 判断是否跳转到手势界面
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// While isOffline is false, any stored pattern opens the lock screen on this resume
		// without looking at the other flags. Setting isOffline afterwards sends later resumes
		// through the background and screen rules below.
		if(!AppConstants.isOffline){
			startLocusIfSet();
			AppConstants.isOffline = true;
		}else{
			// Example: after 2 minutes in the background, isRefreshing is still false because each
			// onTick clears it, so there is no lock. After the full 3 minutes, onFinish has set it
			// and the lock screen opens.
			if (AppConstants.enableCache) {
				if (AppConstants.isRefreshing) {// 后台停留超时
					startLocusIfSet();
				}
			} else {
				if (AppConstants.isLoggingOut) {
					startLocusIfSet();
				} else if (AppConstants.resumeStatus == 0
						&& AppConstants.lastStatus == 0) {
					startLocusIfSet();
				}
				AppConstants.resumeStatus = -1;
				AppConstants.lastStatus = -1;
			}
		}
		
		// Clearing both flags and cancelling the timer here means a background stay counts only if
		// it lasts the full 180000 ms without a resume in between.
		AppConstants.enableCache = false;
		AppConstants.isRefreshing = false;
		if (idleTimer != null) {
			idleTimer.cancel();
		}
	}

	/*
	 * 显示手势界面
	 */
	private void startLocusIfSet() {

		SharedPreferences preferences = getSharedPreferences(
				"first_qzxq", MODE_PRIVATE);
		String lockPatternString = preferences.getString(
				"locus_pattern_password", "");
		try {
			lockPatternString = CryptoUtil.decrypt(lockPatternString);
		} catch (Exception e) { // 异常情况，保证软件安全运行
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(lockPatternString)) {

			Intent intent = new Intent(BaseFragementActivity.this,
					CreatLocusActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppContext.getInstance().addActivity(this);

		
		initScreenReceiver();
	}

	/**
	 * 设置屏幕监听
	 */
	private void initScreenReceiver() {
		// Screen off sets isLoggingOut and lastStatus 0; screen on clears isLoggingOut and sets
		// resumeStatus 0. An off-on cycle therefore locks on the next resume, whether onResume
		// runs before the on event (isLoggingOut still true) or after it (both statuses at 0).
		screenReceiver = new ScreenStateWatcher(this);
		screenReceiver
				.setListener(new ScreenStateWatcher.ScreenStateListener() {
					@Override
					public void onScreenOn() {
						resetLockState();
					}

					@Override
					public void onScreenOff() {
						setLockPendingState();
					}

					@Override
					public void onUserPresent() {

					}
				});
	}

	void resetLockState() {
		AppConstants.isLoggingOut = false;
		AppConstants.resumeStatus = 0;
	}

	void setLockPendingState() {
		AppConstants.isLoggingOut = true;
		AppConstants.lastStatus = 0;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isAppInForeground()) {
			// 加入标识
			AppConstants.enableCache = true;
			// One timer per activity, reused on each stop in the background: 180000 ms in total
			// with a tick every 1000 ms.
			if (idleTimer == null) {
				idleTimer = new IdleTimer(180000, 1000L);
			}
			idleTimer.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 去掉页面
		AppContext.getInstance().removeActivity(this);

		// 取消 注册监听
		if (screenReceiver != null) {
			// Pairs with the watcher created by initScreenReceiver in onCreate.
			screenReceiver.unregister();
		}

	}

	/**
	 * 判断应用是否在前台运行
	 * 
	 * @return 在返回true，否则返回false
	 */
	public boolean isAppInForeground() {
		// Same foreground test as BaseActivity: true only for a process named after the package
		// that has foreground importance.
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos != null) {
			for (final ActivityManager.RunningAppProcessInfo proc : procInfos) {
				if (proc.processName.equals(packageName)
						&& proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 自定义 Toast
	 */
	public void showToast(String tips) {
		CustomToast.showToast(this, tips);
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoft(View v) {
		// v must be non-null; its window token decides which window's keyboard is hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 处理错误的 入口方法
	 * 
	 * @param message
	 *            错误信息
	 */
	public void handleError(String message) {

		if (message == null || "".equals(message)) {
			showToast("系统错误，请退出重新打开应用");
			return;
		}

		if (message != null && !"".equals(message)) {
			if ("请重新登录".equals(message)) {
				autoLogin();
			} else {
				showToast(message);
			}
		} else {
			showToast("系统错误，请退出重新打开应用");
		}

	}

	/**
	 * 处理需要重新登录的操作
	 */
	public void autoLogin() {

		// Same flow as BaseActivity.reLogin. All three decrypted preferences must be non-empty to
		// start the load thread; otherwise the session is cleared and LoginActivity opens.
		SharedPreferences preferences = getSharedPreferences(
				"first_qzxq", MODE_PRIVATE);
		try {
			account = CryptoUtil.decrypt(preferences.getString(
					"login_account", ""));
			password = CryptoUtil.decrypt(preferences.getString(
					"login_password", ""));
			lockPattern = CryptoUtil.decrypt(preferences.getString(
					"locus_pattern_password", ""));
		} catch (Exception e) { // 异常情况，保证软件安全运行
			e.printStackTrace();
		}

		if (!account.equals("") && !password.equals("")
				&& !lockPattern.equals("")) {

			new BaseFragementActivityLoadThread(this).start();

		} else {

			AppContext.getInstance().active = false;// 登录状态置为未激活
			ServerApi.loginCustInfo = new LoginCustInfo();

			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	// 定时器
	class IdleTimer extends CountDownTimer {

		public IdleTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 每秒计时一次
		@Override
		public void onTick(long millisUntilFinished) {
			// isRefreshing is cleared every second, so it is left set only by a countdown that
			// reaches onFinish.
			AppConstants.isRefreshing = false;
		}

		@Override
		public void onFinish() {
			AppConstants.isRefreshing = true;
		}
	}
}
