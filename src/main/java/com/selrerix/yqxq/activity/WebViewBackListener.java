/*
 * Back button listener that closes the web view screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
	final WebViewShowActivity activity;
	
	WebViewBackListener(WebViewShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
