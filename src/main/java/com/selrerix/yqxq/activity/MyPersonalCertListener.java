/*
 * Opens CertificationActivity only when the logged-in customer's idCardNo is empty; otherwise the
 * click does nothing. idCardNo must not be null, since equals is called on it.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.api.ServerApi;

class MyPersonalCertListener implements View.OnClickListener {
    final MyPersonalActivity activity;

    MyPersonalCertListener(MyPersonalActivity activity0) {
        activity = activity0;
    }

    public void onClick(View v) {
        if (ServerApi.loginCustInfo.idCardNo.equals("")) {
            Intent intent = new Intent(activity, CertificationActivity.class);
            activity.startActivity(intent);
        }
    }
}
