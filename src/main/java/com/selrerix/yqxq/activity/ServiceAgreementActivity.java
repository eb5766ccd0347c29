/*
 * Shows a service agreement page in a web view under the fixed title 服务协议. The URL joins the
 * string from AppContext.getStatusText() with the agreement query path, and the "PLAN_TYPE" extra
 * is passed as the agreement type.
 */
package com.selrerix.yqxq.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.widget.ProgressWebView;

/**
 * 服务协议
 */
public class ServiceAgreementActivity extends BaseActivity {
    private ProgressWebView webView;
    private LinearLayout backLayout;
    private TextView titleView;
    private String planType = "";
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseweb);
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new ServiceAgreementCloseListener(this));
        titleView = (TextView) findViewById(R.id.titleTextView);
        titleView.setText("服务协议");
        // If the caller sends no PLAN_TYPE extra this is null, and string concatenation then
        // appends the text "null" to the URL.
        planType = getIntent().getStringExtra("PLAN_TYPE");
        webView = (ProgressWebView) findViewById(R.id.baseweb_webview);
        loadAgreement();
    }

    private void loadAgreement() {
        String url = AppContext.getInstance().getStatusText() +
                "/serviceAgreementCtrl/queryServiceAgreement?serviceAgreementType=" + planType;
        webView.loadUrl(url);
        // Single-column layout with overview mode fits the page to the screen width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }
}
