/*
 * Shares to Qzone on click. It first resets pendingRequestCode to 0, then calls shareDialog.share
 * with SHARE_MEDIA.QZONE and dismisses the dialog it was given.
 */
package com.selrerix.yqxq.fragment;

import android.app.Dialog;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class UserShareQzoneClickListener implements View.OnClickListener {
	private final UserFragment fragment;
	private final Dialog dialog;

	UserShareQzoneClickListener(UserFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.pendingRequestCode = 0;
		fragment.shareDialog.share(SHARE_MEDIA.QZONE);
		dialog.dismiss();
	}
}
