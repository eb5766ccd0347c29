/*
 * Recharge screen that posts a form to a payment page inside a WebView. It reads a Recharge object
 * from the "mRecharge" intent extra, URL-encodes nine of its fields into a key=value body and
 * posts that body to ttpTradeUrl. Scripts in the page call four methods on the "android" bridge.
 * Each method posts a runnable to a Handler on the main thread, because bridge calls arrive on a
 * WebView background thread.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Recharge;
import com.selrerix.yqxq.widget.ProgressWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FuyouRechargeActivity extends BaseActivity {
	public static final int STATE_SUCCESS = 1;
	public static final int STATE_FAILURE = 2;
	public static final int STATE_PENDING = 3;
	Context context;
	/** 返回按钮 **/
	private Button backButton;
	/** 网页视图 **/
	private ProgressWebView webView;
	Recharge rechargeInfo = new Recharge();
	/**
	 * The activity is constructed on the main thread, so this Handler posts to the main looper.
	 */
	private android.os.Handler handler = new android.os.Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuyou_recharge);
		backButton = (Button) this.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new FuyouRechargeCloseClickListener(this));
		Intent intent = getIntent();
		rechargeInfo = (Recharge) intent.getSerializableExtra("mRecharge");
		// 拼接表单参数，以POST方式传入WebView
		Map<String, String> params = new HashMap<String, String>();
		params.put("mchntCd", rechargeInfo.mchntCd);
		params.put("orderid", rechargeInfo.orderid);
		params.put("ono", rechargeInfo.ono);
		params.put("backurl", rechargeInfo.backurl);
		params.put("reurl", rechargeInfo.reurl);
		params.put("homeurl", rechargeInfo.homeurl);
		params.put("name", rechargeInfo.name);
		params.put("sfz", rechargeInfo.sfz);
		params.put("md5", rechargeInfo.md5);

		StringBuffer stringBuffer = new StringBuffer();
		Set<String> keySet = params.keySet();
		for (String key : keySet) {
			try {
				// Only values are URL-encoded as UTF-8; keys are plain ASCII and appended as they
				// are.
				stringBuffer.append(key + "=" + URLEncoder.encode(params.get(key), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The map always holds nine entries here, so every pair, the last one included, is
			// followed by "&", e.g. "orderid=123&ono=45&".
			if (params.size() > 0) {
				stringBuffer.append("&");
			}
		}
		String jsonStr = stringBuffer.toString();
		webView = (ProgressWebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new RechargeJsInterface(), "android");
		webView.postUrl(rechargeInfo.ttpTradeUrl, jsonStr.getBytes());
	}

	final class RechargeJsInterface {
		final FuyouRechargeActivity activity = FuyouRechargeActivity.this;

		@JavascriptInterface
		public void toMyAccount() {
			handler.post(new FuyouRechargeCancelRunnable(this));

		}

		@JavascriptInterface
		public void recharge() {
			handler.post(new FuyouRechargeResultRunnable(this));

		}

		@JavascriptInterface
		public void toInvest() {
			handler.post(new FuyouRechargeFailRunnable(this));
		}

		@JavascriptInterface
		public void returnApp() {
			handler.post(new FuyouRechargeFinishRunnable(this));
		}

	}

}
