/*
 * Shows a web page whose address and title come from the launching intent's extras "url" and
 * "title". The back button closes the screen. The page is loaded with JavaScript on, no saved
 * passwords or form data, no zoom and no cache.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.widget.ProgressWebView;

/**
 * 浏览web的activity
 */
public class WebViewShowActivity extends BaseActivity {

	/**
	 * Protected so that subclasses can reach the view.
	 */
	protected ProgressWebView webView;
	private TextView titleText;
	private LinearLayout backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_baseweb);
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new WebViewBackListener(this));
		webView = (ProgressWebView) findViewById(R.id.baseweb_webview);
		loadPage();
	}
	
	/**
	 * Called once from onCreate, after the web view has been found. Subclasses may override it to
	 * load pages in a different way.
	 */
	protected void loadPage() {
		// getExtras returns null when the launching intent carries no extras, and the next line
		// would then throw.
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		String title = bundle.getString("title");
		titleText = (TextView) findViewById(R.id.titleTextView);
		titleText.setText(title);

		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true); // 启用js脚本
		settings.setSupportZoom(false);
		// LOAD_NO_CACHE makes every load go to the network, so the page is never served from the
		// local cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The reference is dropped after the base class has finished destroying the screen.
		webView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
