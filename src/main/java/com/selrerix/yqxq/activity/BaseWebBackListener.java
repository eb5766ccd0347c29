/*
 * Back button listener that closes the web screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class BaseWebBackListener implements View.OnClickListener {
	final BaseWebActivity activity;
	BaseWebBackListener(final BaseWebActivity activity) {
		this.activity = activity;	
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
