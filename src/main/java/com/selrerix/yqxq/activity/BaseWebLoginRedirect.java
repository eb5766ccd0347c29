/*
 * Runnable for the web page's script bridge. If the app is not active, it opens the login screen
 * and closes the web screen; otherwise it calls the page's wave() script.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;

import com.selrerix.yqxq.application.AppContext;

class BaseWebLoginRedirect implements Runnable {
	final BaseWebActivity.JsBridge owner;
	BaseWebLoginRedirect(BaseWebActivity.JsBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!AppContext.getInstance().active) {
			Intent intent = new Intent(owner.activity, LoginActivity.class);
			owner.activity.startActivity(intent);
			owner.activity.finish();
		} else {
			// WebView calls must be made on the UI thread, so this runnable has to run there.
			owner.activity.webView.loadUrl("javascript:wave()");
		}
	}
}
