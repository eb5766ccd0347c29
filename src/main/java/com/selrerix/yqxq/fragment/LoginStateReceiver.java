/*
 * Broadcast receiver for the user fragment. It acts only when the extra under
 * AppConstants.DEFAULT_PRODUCT is the string "true". In that case it sets the app's stayOnTab flag
 * and selects tab 0 through the fragment's listener. A missing, empty or other value is ignored.
 */
package com.selrerix.yqxq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.AppConstants;

class LoginStateReceiver extends BroadcastReceiver {
	final UserFragment fragment;

	LoginStateReceiver(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String string = bundle.getString(AppConstants.DEFAULT_PRODUCT);
		if (null != string && !string.equals("")) {
			if (string.equals("true")) {
				AppContext.getInstance().stayOnTab = true;
				fragment.listener.onTabSelected(0);
			}
		}
	}
}
