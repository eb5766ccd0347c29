/*
 * Finishes the certification screen. When the activity's flag is "registerSucceed", it first
 * broadcasts an intent on the app's action with loginCertification set to "true".
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class CertificationDoneListener implements View.OnClickListener {

	final CertificationActivity activity;

	CertificationDoneListener(CertificationActivity certificationActivity) {
		this.activity = certificationActivity;
	}

	@Override
	public void onClick(View v) {

		// A null or empty flag skips the broadcast, but the screen still finishes.
		if(activity.flag != null && !"".equals(activity.flag)) {
			if(activity.flag.equals("registerSucceed")) {
				Intent intent = new Intent("com.selrerix.yqxq");
				intent.putExtra("loginCertification", "true");
				activity.sendBroadcast(intent);
			}
		}

		activity.finish();
	}
}
