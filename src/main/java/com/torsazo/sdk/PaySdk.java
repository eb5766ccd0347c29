/*
 * Singleton entry point that fetches the SDK configuration and later opens payment pages in
 * TorsazoWebview. init checks connectivity, then runs a ConfigDownloadTask on a new thread whose
 * result reaches InitResultHandler. That handler sets initData and initialized and calls
 * parseInitResponse, which builds staticResourceMap and posts MSG_CACHE_READY to PaySdkHandler.
 * initSdk depends on that download having finished, because it reads initialized,
 * noStaticResources and syncDone to decide what to do. Callbacks, the host Activity and the cookie
 * URL are static, so a later call replaces them for every caller.
 */
package com.torsazo.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsazo.callback.ResponseListener;
import com.torsazo.callback.StringCallback;
import com.torsazo.callback.StringHandler;
import com.torsazo.paysdk.ApiConstants;
import com.torsazo.paysdk.ConfigDownloadTask;
import com.torsazo.paysdk.Logger;
import com.torsazo.paysdk.SdkHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaySdk implements ApiConstants {
	/** Debug日志tag*/
    public static final String TAG = "PaySDK";

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and all callers
	 * share one state.
	 */
	private static final PaySdk INSTANCE = new PaySdk();

	public static PaySdk getInstance() {
		return INSTANCE;
	}

	Map<String, String> params;
	Context context;

	String baseUrl;
	String initData;
	private String pendingUrl;
	protected static StringCallback initCallback;
	protected static StringHandler errorCallback;
	protected static Activity activity;
	protected static String cookieUrl;
	ProgressDialog loadingDialog;
	String appId = null;
	String errorPageUrl;
	String failPageUrl;

	Map<String, String> staticResourceMap;

	SharedPreferences staticPrefs; // 存储需要更新的 ，需要下载解压的文件

	private String[] urlList;
	private String cookieSyncTimeout;

	/**
	 * Message codes dispatched by PaySdkHandler.handleMessage; each case needs its own value.
	 */
	static final int MSG_NETWORK_ERROR = 0xff01;
	static final int MSG_ERROR_PAGE = 0xff02;
	static final int MSG_FAIL_PAGE = 0xff03;
	static final int MSG_CACHE_READY = 0xff04;
	
	String domainFlag;
	/**
	 * init resets these flags, and InitResultHandler and PaySdkHandler set them again later from
	 * the download result.
	 */
	boolean initialized = false;
	boolean syncDone = false;

	private boolean noStaticResources = false;
	String currentKey=null;
	String currentValue=null;//当前需要更新的替换的key和value

	private PaySdk() {
		super();
	}

	private Boolean resolveNull() {
    	return null;
    }

	public void init(Context createContext, final String interfaceName, final String[] appId,final String envType) {
		// Resetting the flags first means initSdk reports failure until the new download has
		// completed.
		initialized = false;
		syncDone = false;
		noStaticResources = false;
		this.context = createContext;
		if (!isNetworkAvailable(context)) {
			initialized = false;
			handler.sendEmptyMessage(MSG_NETWORK_ERROR);
			if (errorCallback!=null) {
				SdkHelper.sendResult("网络错误,初始化失败", "1", errorCallback);
			}
		} else {
			//sdk初始化,调用接口获取需要更新的静态资源接口列表，k:appid,v:"1"/"2"或则json字符串（sourceFlag，staticResVersion）,据此进行判断下载
			//异步调用网络请求服务
			ResponseListener listener = new InitResultHandler(this, appId);
			// The server base can be replaced through the torsazo.sdk.server system property. The
			// app ID array goes into the request and to InitResultHandler, which later uses it to
			// pick keys from the response.
			ConfigDownloadTask task = new ConfigDownloadTask(System.getProperty("torsazo.sdk.server", "https://mapi.payvendor.example") + "/sdkServer/download.do", interfaceName, appId, envType, listener);
			// 启动配置文件下载任务
			Thread thread = new Thread(task);
			thread.start();
		}
	}

	public void initWithStatusCallback(Context createContext, final String interfaceName, final String[] appIdList, final String envType, final StringHandler statusCallback) {
		// The callback is stored before init runs, so init's immediate network-error report
		// already reaches it.
		errorCallback = statusCallback;
		init(createContext, interfaceName, appIdList, envType);
	}

	/**
	 * Runs on the download thread. Each app ID found anywhere in the raw text is read as a
	 * top-level key. If the text contains an ID but the object has no such key, getString throws
	 * and the catch ends the loop, so later IDs are skipped.
	 */
	final void parseInitResponse(String jsonString, final String[] appIdList) {
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				// sdk初始化,调用接口获取需要更新的静态资源接口列表，k:appid,v:"1"/"2"或则json字符串（sourceFlag，staticResVersion）,据此进行判断下载
				if (jsonObject.has("sdkVersion")) {
					jsonObject.getString("sdkVersion");
				}
				if (jsonObject.has("cookieSyncOverTime")) {
					cookieSyncTimeout = jsonObject.getString("cookieSyncOverTime");
				}

				staticResourceMap = new HashMap<String, String>();

				if (appIdList != null) {
					for (int i = 0; i < appIdList.length; i++) {
						if (jsonString.contains(appIdList[i])) {
							String va = jsonObject.getString(appIdList[i]);
							// k:场景标识,
							// v:"1"/"2"或则json字符串(sourceFlag：0、staticResVersion:xxx为需要待下载更新资源)
							staticResourceMap.put(appIdList[i], va);
						}
					}
					// The message is sent even when no ID matched; the handler then sees an empty
					// map and sets syncDone.
					handler.sendEmptyMessage(MSG_CACHE_READY);
				} else {
					// With no ID list nothing is tracked, and initSdk later hands initData
					// straight to the callback.
					noStaticResources = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] info = cm.getAllNetworkInfo();
		if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
		}
		return false;
	}

	final void openPage(String url) {
		if (url.contains("errorPage.html")) {
			url = url + "&sourceFlag=1";
		}
		// The Intent uses the stored context but is started from the static activity, so initSdk
		// must have set activity first. The timeout and cookie URL travel as extras that
		// TorsazoWebview.onCreate reads.
		Intent intent = new Intent(context,TorsazoWebview.class);
		intent.putExtra("url", url);
		intent.putExtra("cookieSyncOverTime", cookieSyncTimeout);
		intent.putExtra("cookieUrl", cookieUrl);
		activity.startActivity(intent);
	}

	/**
	 * Returns silently if any argument is null. When initialized, a non-empty initData goes to the
	 * callback through sendError if there are no static resources or syncing is done. If syncing
	 * is still pending, it shows a toast when offline, or otherwise a progress dialog, and starts
	 * PaymentRequestThread. When not initialized, it reports through sendSuccess.
	 */
	public void initSdk(Map<String, String> initParameter, Context context, Activity rootActivity, StringCallback statusCallback) {
		if (initParameter==null || context==null || rootActivity==null || statusCallback==null) {
			return;
		} else {
			activity = rootActivity;
			this.context = context;
			initCallback = statusCallback;
			params = initParameter;

			Logger.log(TAG, "商户app输入的信息：" + initParameter.toString());
			if (initialized) {
				if (noStaticResources) {
					if (!TextUtils.isEmpty(initData)) {
						SdkHelper.sendError(initData, statusCallback);
						return;
					}
				} else if (!syncDone) {
					if (!isNetworkAvailable(context)) {
						Toast.makeText(context, "网络连接错误,请检查网络!", Toast.LENGTH_SHORT).show();
					} else {
						loadingDialog = ProgressDialog.show(context, "提示", "努力加载中,请稍候...", true);
						//资源更新下载任务
						new PaymentRequestThread(this).start();
					}
				} else {
					if (initData != null && !initData.equals("")) {
						SdkHelper.sendError(initData, statusCallback);
						return;
					}
				}
			} else {
				SdkHelper.sendSuccess("初始化失败", statusCallback);
			}
		}
	}

	/**
	 * Created together with the singleton, so the no-argument Handler constructor binds it to the
	 * Looper of the thread that first loaded PaySdk.
	 */
	final Handler handler = new PaySdkHandler(this);

	String buildPageUrl(String page) {
		if (params == null || params.equals("")) {
			return null;
		}
		if (domainFlag.endsWith("1")) {
			return baseUrl + page;
		} else if (staticPrefs.getBoolean("upzipFlag_" + appId, false)) { // 判断解压成功
			return "file:///" + SdkHelper.storageDirectory() + File.separator
					+ appId + page;
		} else {
			return baseUrl + page;
		}
	}

    /**
     * Same version string as the user-agent suffix in TorsazoWebview and WebBridge.getVersion.
     */
    public String getVersion() {
    	return "android_sdk_v1.2.1";
    }
}
