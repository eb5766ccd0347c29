/*
 * Background thread that passes the two stored strings to ServerApi.bindIdCard off the UI thread;
 * the reply arrives through CertificationActivity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class CertificationSubmitThread extends Thread {
	final CertificationActivity activity;
	private final String phone;private final String code;

	CertificationSubmitThread(CertificationActivity certificationActivity, String phone, String code) {
		this.activity = certificationActivity;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		ServerApi.bindIdCard(this.phone, this.code, activity.handler);
	}
}
