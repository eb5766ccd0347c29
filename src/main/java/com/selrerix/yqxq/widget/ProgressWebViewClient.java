package com.selrerix.yqxq.widget;

import android.webkit.WebViewClient;

/**
 * WebViewClient of the ProgressWebView pages: with a client set, links open inside the WebView
 * instead of the browser.
 */
public class ProgressWebViewClient extends WebViewClient {
}
