/*
 * Activity that shows one page in a full-screen WebView after copying cookies from CookieStore
 * into the WebView cookie store. onCreate configures the WebView and reads the url and
 * cookieSyncOverTime extras sent by PaySdk.openPage, then runs syncCookies. The page loads only if
 * a cookie for that URL appears before the timeout. Otherwise a JSON result with code "1" goes to
 * PaySdk.initCallback and the Activity finishes. The back key closes the progress dialog and the
 * Activity.
 */
package com.torsazo.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torsazo.paysdk.ApiConstants;
import com.torsazo.paysdk.CookieEntry;
import com.torsazo.paysdk.CookieStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class TorsazoWebview extends Activity implements ApiConstants{
	//构造WebView显示内容
	WebView webView;
	private String targetUrl;
	String cookieUrl;
	ProgressDialog progressDialog;
	/**
	 * Polling step and default limit, in milliseconds, for syncCookies; the cookieSyncOverTime
	 * extra replaces the limit when present.
	 */
	private long cookieSyncInterval = 50;
	private long cookieSyncTimeout= 5000;

	/**
	 * Clears every existing cookie first, then sets each stored cookie on its domain with any
	 * leading dot removed, so ".a.b" is set on "a.b".
	 */
	private boolean syncCookies(Context context, String url) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		// setAcceptThirdPartyCookies exists from API 21, so it is only called above API 20.
		if (Build.VERSION.SDK_INT > 20) {
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}
		cookieManager.removeAllCookie();
		cookieManager.setAcceptCookie(true);
		for (CookieEntry ce : CookieStore.cookies) {
			String domain = ce.domain;
			// Entries without a domain are skipped because setCookie needs a target.
			if (domain!=null) {
				if (domain.startsWith(".")) {
					domain = domain.substring(1, domain.length());
				}
				cookieManager.setCookie(domain, ce.name + "=" + ce.value
						+ ";domain=" + domain);
			}
		}
		CookieSyncManager.getInstance().sync();

		long startTime = System.currentTimeMillis();

		// Blocks the calling thread, which is the UI thread when called from onCreate. It polls
		// every cookieSyncInterval ms until some cookie exists and one matches url. With the
		// defaults it gives up after about 5000 ms, roughly a hundred sleeps.
		while(!CookieManager.getInstance().hasCookies()||CookieManager.getInstance().getCookie(url)==null) {
			if ((System.currentTimeMillis() - startTime) > cookieSyncTimeout) {
				return false;
			}
			SystemClock.sleep(cookieSyncInterval);
		}

		return true;
	}

	@SuppressLint({ "NewApi", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebView(this);
		// 构造显示
		setContentView(webView);
		WebSettings webSettings = webView.getSettings();
		webView.requestFocus();
		// WebView内加载图片
		if (Build.VERSION.SDK_INT >= 19) {
			// Images load automatically from API 19; below that, automatic image loading is turned
			// off.
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}
		// 去掉滚动条
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new TorsazoChromeClient(this));
		// 启用支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 允许访问文件
		webSettings.setAllowFileAccess(true);
		// 允许使用Geolocation地理信息
		webSettings.setGeolocationEnabled(true);

		webView.setHapticFeedbackEnabled(false);

		// 支持多窗口
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= 16) {
			// These file-URL access settings exist only from API 16.
			webSettings.setAllowFileAccessFromFileURLs(true);
			webSettings.setAllowUniversalAccessFromFileURLs(true);
		}
		// Together with LOAD_NO_CACHE, pages are fetched fresh every time this Activity opens.
		webView.clearCache(true);
		webView.clearHistory();

		// Adds the same version string that PaySdk.getVersion returns, so pages can read the SDK
		// version from the user agent.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " sdkVersion/android_sdk_v1.2.1");
		webView.setOnKeyListener(new WebViewKeyListener(this));
		webView.setWebViewClient(new TorsazoWebViewClient(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("努力加载中,请稍候...");
		progressDialog.setTitle("提示");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);

		Intent intent = getIntent();
		targetUrl = intent.getStringExtra("url");

		String overtime = intent.getStringExtra("cookieSyncOverTime");
		if (!TextUtils.isEmpty(overtime)) {
			// Long.valueOf throws NumberFormatException on a non-numeric extra, and nothing here
			// catches it.
			cookieSyncTimeout = Long.valueOf(overtime);
		}

		List<CookieEntry> cookievalue = CookieStore.cookies;
		if (cookievalue != null&&!cookievalue.equals("")) {
			// syncCookies runs whenever the list is non-null, so an empty list still waits for the
			// URL to already have a cookie.
			boolean syncResult = syncCookies(this, targetUrl);
			if (syncResult) {
				webView.loadUrl(targetUrl);
			} else {
				JSONObject json = new JSONObject();
				try {
					json.put("result", "1");
					json.put("msg", "同步cookie超时");
					if (PaySdk.initCallback != null) {
						PaySdk.initCallback.onResult(json.toString());
					}

					// finish sits inside the try after the callback, so it is skipped only if
					// building the JSON throws.
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("result", "1");
				json.put("msg", "获取到的cookie为空");
				if (PaySdk.initCallback != null) {
					PaySdk.initCallback.onResult(json.toString());
				}
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewGroup viewGroup = (ViewGroup) this.getWindow().getDecorView();
		viewGroup.removeAllViews();
		this.finish();
	}

	/**监听返回键防止退出后一直在加载网页*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		 // The back key always dismisses the dialog and finishes, so it never navigates back
		 // inside the WebView's history.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
	            //关闭Dialog
	            if(progressDialog!=null){
	            	progressDialog.dismiss();
	            }
	            //退出本Activity
	            finish();
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	}
}
