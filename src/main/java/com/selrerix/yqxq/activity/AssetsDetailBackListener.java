/*
 * Back button listener that closes the assets detail screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

// 返回
class AssetsDetailBackListener implements View.OnClickListener {
	final AssetsDetailActivity activity;
	AssetsDetailBackListener(AssetsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
