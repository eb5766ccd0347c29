/*
 * Share option click listener. It sets the fragment's pendingRequestCode to 0 and starts a share
 * to WEIXIN through the fragment's share dialog. It then dismisses the chooser dialog it was
 * given.
 */
package com.selrerix.yqxq.fragment;

import android.app.Dialog;
import android.view.View;

class WeixinShareListener implements View.OnClickListener {
	private final Dialog dialog;
	final UserFragment fragment;

	WeixinShareListener(UserFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.pendingRequestCode = 0;
		fragment.shareDialog.share(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
		dialog.dismiss();
	}
}
