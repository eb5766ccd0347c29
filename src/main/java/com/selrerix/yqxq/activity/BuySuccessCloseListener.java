package com.selrerix.yqxq.activity;

import android.view.View;

class BuySuccessCloseListener implements View.OnClickListener {

	final BuySuccessActivity activity;

	BuySuccessCloseListener(BuySuccessActivity buySuccessActivity) {
		this.activity = buySuccessActivity;
	}

	@Override
	public void onClick(View v) {
		// Closes directly, without the showShareDialog step used by back.
		activity.finish();
	}
}
