/*
 * Dispatches user-page results on the handler's looper thread. It covers asset info, the message
 * icon, sign-in state, share or points toasts, a successful sign-in request, server failures and
 * network errors.
 */
package com.selrerix.yqxq.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class UserHandler extends Handler {
	private final UserFragment fragment;

	UserHandler(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.updateAssetInfo();
		} else if (msg.what == 2) {
			fragment.updateMessageIcon();
		} else if (msg.what == 3) {// 签到信息
			String msgString = (String) msg.obj;
			fragment.updateSignState(msgString);
		} else if (msg.what == 5) {// 提示分享成功或者积分信息
			fragment.loadingLayout.setVisibility(View.GONE);
			String msgString = (String) msg.obj;
			// Null, empty or "0" shows the plain share-success toast. Any other value, for example
			// "20", shows "+20积分".
			if (msgString == null || "".equals(msgString) || "0".equals(msgString)) {
				fragment.showToast("分享成功");
			} else {
				fragment.showToast("+" + msgString + "积分");
			}
		}
		// This is a separate if-chain, but its codes 50, -1 and 101 never overlap 1, 2, 3 or 5, so
		// each message takes at most one branch.
		if (msg.what == 50) {// 请求签到成功
			// msg.obj must be a List here. It is stored before the sign dialog is shown and before
			// the sign state is set to "true".
			fragment.checkInRules = (List) msg.obj;
			fragment.showSignDialog();
			fragment.updateSignState("true");
		} else if (msg.what == -1) {
			fragment.loadingLayout.setVisibility(View.GONE);
			String message = (String) msg.obj;
			fragment.handleServerMessage(message);
		} else if (msg.what == 101) {// 网络出错
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.text = fragment.getResources().getString(R.string.shaohou);
			fragment.showToast(fragment.text);
		}
		super.handleMessage(msg);
	}
}
