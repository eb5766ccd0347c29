/*
 * Holds the TorsazoWebview it was built for; it overrides no WebChromeClient callbacks.
 */
package com.torsazo.sdk;

import android.webkit.WebChromeClient;

final class TorsazoChromeClient extends WebChromeClient {
    
    final TorsazoWebview webview;
    
    TorsazoChromeClient(TorsazoWebview webview) {
        this.webview = webview;
    }
}
