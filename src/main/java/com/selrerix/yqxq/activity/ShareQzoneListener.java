/*
 * Share button for QQ Zone: it resets the activity's pendingRequest to 0, starts the share through
 * its shareDialog, then dismisses the picker dialog.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareQzoneListener implements View.OnClickListener {
	final BuySuccessActivity activity;
	private final Dialog dialog;

	ShareQzoneListener(BuySuccessActivity buySuccessActivity, Dialog dialog) {
		this.activity = buySuccessActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.pendingRequest = 0;
		activity.shareDialog.share(SHARE_MEDIA.QZONE);
		dialog.dismiss();
	}
}
