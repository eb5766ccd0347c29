/*
 * Base class for plain activities. onCreate registers each instance with AppContext and keeps the
 * soft keyboard hidden, and onDestroy removes it again. onStop and onResume together decide,
 * through flags shared in AppConstants with BaseFragementActivity, whether to open
 * CreatLocusActivity when the user comes back. handleError sends the server's re-login message to
 * reLogin, which either starts BaseActivityLoadThread with the stored credentials or opens
 * LoginActivity.
 */
package com.selrerix.yqxq.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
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
 * Activity基类
 */
public abstract class BaseActivity extends Activity {
	
	public String logTag = "BaseActivity";
	public String message = "";
    
    /**
     * Set to this in onCreate, so it stays null until super.onCreate has run in a subclass.
     */
    public  Context activityContext; 
    
    
    public ScreenStateWatcher screenReceiver;
    
    
    //处理登录
	String account = "";
	String password = "";
	String lockPattern = "";
	Handler loginHandler = new BaseActivityHandler(this);
	
	
	  
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    
	    activityContext = this;  
	    AppContext.getInstance().addActivity(this);
	    
	    
	    //软键盘默认隐藏
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);   
	    
	}  
	
	
	//判断是否跳转到手势界面
	@Override
	protected void onResume() {
		super.onResume();
		// onStop sets enableCache when the app has left the foreground. In that case the lock
		// screen opens only if isRefreshing is set, which BaseFragementActivity's idle timer does
		// when it finishes.
		if (AppConstants.enableCache) {
			if (AppConstants.isRefreshing) {// 进入后台
				startLocusIfSet();
			}
		} else {
			// With no background stay, a true isLoggingOut, or resumeStatus and lastStatus both at
			// 0 after a screen off-on cycle, opens the lock screen. Both statuses are then reset
			// to -1, so one cycle locks at most once.
			if (AppConstants.isLoggingOut) {
				startLocusIfSet();
			} else if (AppConstants.resumeStatus == 0
					&& AppConstants.lastStatus == 0) {
				startLocusIfSet();
			}
			AppConstants.resumeStatus = -1;
			AppConstants.lastStatus = -1;
		}
		AppConstants.enableCache = false;
	}
	
	
	//显示手势界面
	private void startLocusIfSet() {
		// Opens CreatLocusActivity only when a lock pattern is stored. If CryptoUtil.decrypt
		// throws, the raw stored string is kept, so a non-empty value that fails to decrypt still
		// opens the lock screen.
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
			Intent intent = new Intent(BaseActivity.this,
					CreatLocusActivity.class);
			startActivity(intent);
		}
	}

	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
		//去掉页面
        AppContext.getInstance().removeActivity(this);
        
	}
	
	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard(Activity activity){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		if (activity.getCurrentFocus() == null) {
			return;
		}
		imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),   
		        InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * 显示提示
	 */
	public void showToast(String tips) {
		CustomToast.showToast(this, tips);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		// enableCache is set only when no process named after the package has foreground
		// importance, as when the user leaves the app rather than moving between its screens.
		if (!isAppInForeground()) {
			//加入标识
			AppConstants.enableCache = true;
		}
	}
	
	
	/**
	 * A process counts only if its name equals this package and its importance is
	 * IMPORTANCE_FOREGROUND; a null process list counts as background.
	 */
	public boolean isAppInForeground() {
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
	
	
	public void hideKeyboardIfActive(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isActive()){
			if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!= null){
				imm.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	
	/**
	 * 处理错误的 入口方法
	 * @param message 错误信息
	 */
	public void handleError(String message){
			
		// A null or empty message shows the generic error toast. Only the exact text 请重新登录 leads
		// to reLogin; any other text is shown as a toast.
		if (message == null || "".equals(message)) {
			showToast("系统错误，请退出重新打开应用");
			return;
		}
			
		if(message != null && !"".equals(message)){
			if("请重新登录".equals(message))
				reLogin();
			else
				showToast(message);
		}else{
			showToast("系统错误，请退出重新打开应用");
		}
	}
	
	/**
	 * 处理需要重新登录的操作
	 */
	public void reLogin(){
		// If decrypt throws partway, the fields not yet assigned keep their earlier values, which
		// start as empty strings.
		SharedPreferences preferences = getSharedPreferences("first_qzxq", MODE_PRIVATE);
		try {
			account=CryptoUtil.decrypt(preferences.getString("login_account", ""));
			password=CryptoUtil.decrypt(preferences.getString("login_password", ""));
			lockPattern=CryptoUtil.decrypt(preferences.getString("locus_pattern_password", ""));//手势密码
		} catch (Exception e) { // 异常情况，保证软件安全运行
			e.printStackTrace();
		}
		// BaseActivityLoadThread starts only when all three values are non-empty. Otherwise the
		// session is marked inactive, ServerApi.loginCustInfo is replaced by an empty
		// LoginCustInfo, and LoginActivity opens.
		if(!account.equals("") && !password.equals("") && !lockPattern.equals("")){
			
			new BaseActivityLoadThread(this).start();
			
		}else{

			AppContext.getInstance().active = false;//登录状态置为未激活
			ServerApi.loginCustInfo = new LoginCustInfo();
			
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		}
	}
}
