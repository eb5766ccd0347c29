/*
 * Main-thread handler for the certification submit reply. On 0 it hides the loading layer, shows
 * the smrzcg string and closes the screen; on -1 and 101 it keeps the screen open and reports the
 * problem.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

class CertificationHandler extends Handler {

	final CertificationActivity activity;

	CertificationHandler(CertificationActivity certificationActivity) {
		this.activity = certificationActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.message = activity.getResources().getString(R.string.smrzcg);
			activity.showToast(activity.message);
			activity.finish();
		} else if(msg.what == -1) {
			// After a failure the loading layout becomes INVISIBLE rather than GONE, so it still
			// takes up its layout space.
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			String errorCode = (String) msg.obj;
			activity.handleError(errorCode);
		} else if(msg.what == 101) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.message = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		super.handleMessage(msg);
	}
}
