/*
 * Shows the page named by the launching intent in a ProgressWebView and hands the app's current
 * session cookie to the WebView's cookie store before loading. Page JavaScript reaches the app
 * through a bridge object named demo, and its one method passes work to the main thread.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.widget.ProgressWebView;
import com.selrerix.yqxq.widget.ProgressWebViewClient;

public class BaseWebActivity extends BaseActivity{
	
	private TextView titleView;
	
	private LinearLayout backButton;
	
	protected ProgressWebView webView;
	
	private Handler mainHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_baseweb);
		
		//控件
		backButton = (LinearLayout) findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BaseWebBackListener(this));
		
		webView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        webView.setWebViewClient(new ProgressWebViewClient());
        
        initWebView();
        
	}
	
	protected void initWebView()
	{
		// The launching intent must carry extras with url and title. The page is loaded with
		// ?device=android appended, so url a/b becomes a/b?device=android.
		Bundle bundle=this.getIntent().getExtras();
        String url = bundle.getString("url");
        String title = bundle.getString("title");
        
        titleView = (TextView) findViewById(R.id.titleTextView);
        titleView.setText(title);
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);  
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new JsBridge(), "demo");
        
        CookieSyncManager.createInstance(BaseWebActivity.this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        
        // The cookie is stored under the domain attribute parsed from its own text, then synced
        // before the page is loaded.
        String cookieDomain = this.extractDomain(ServerApi.session.cookie);  
        cookieManager.setCookie(cookieDomain, ServerApi.session.cookie);
        
        CookieSyncManager.getInstance().sync();
        
        webView.loadUrl(url+"?device=android");
       
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
        webView = null;
    }
    
    @Override
    protected void onResume() {
           super.onResume();
    }
    
    
	/**
	 * Lowercases the cookie and returns the text after the first domain= up to the next semicolon:
	 * k=v; Domain=.host; Path=/ gives .host. With no domain= it returns an empty string; with only
	 * semicolons after it, null.
	 */
	private String extractDomain(String cookie) {
		String lowercase = cookie.toLowerCase();
	    String[] lowercase_parts = lowercase.split("domain=");
	    String domain = lowercase_parts.length > 1 ? lowercase_parts[1] : "";
	    String[] hardfought_parts = domain.split(";");
	    return hardfought_parts.length > 0 ? hardfought_parts[0] : null;
	}
	
    final class JsBridge {
        final BaseWebActivity activity = BaseWebActivity.this;
    	
            @JavascriptInterface 
            public void clickOnAndroid() {
                    // JavaScript interface calls arrive off the main thread. Posting to
                    // mainHandler, which was created with the activity on the main thread, moves
                    // the redirect onto the UI thread.
                    mainHandler.post(new BaseWebLoginRedirect(this));
            }
    }
}
