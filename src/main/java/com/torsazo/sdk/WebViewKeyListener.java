/*
 * Intercepts the back key for the payment WebView. While there is history, it goes back a page
 * unless the last recorded URL contains Result, and it consumes the key in both cases; otherwise
 * the key gets its default handling.
 */
package com.torsazo.sdk;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

final class WebViewKeyListener implements View.OnKeyListener {

    final TorsazoWebview webview;

    WebViewKeyListener(TorsazoWebview webview) {
        this.webview = webview;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent ke) {
        boolean flag = false;
        if (ke.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && webview.webView.canGoBack()) {// 重写返回按扭事件
            // 结果页面的返回按钮不回退
            if (!TextUtils.isEmpty(webview.cookieUrl)) {
                if (!webview.cookieUrl.contains("Result")) {
                    webview.webView.goBack();
                }
            }
            flag = true;
        }
        return flag;
    }
}
