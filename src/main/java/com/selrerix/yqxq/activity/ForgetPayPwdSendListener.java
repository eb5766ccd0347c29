/*
 * Starts a trade-password reset code request when the network is available; otherwise it shows a
 * network-failure toast and sends nothing.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.ProgressBar;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NetworkUtil;

class ForgetPayPwdSendListener implements View.OnClickListener {
    final ForgetPayPwdActivity activity;

    ForgetPayPwdSendListener(ForgetPayPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.showToast("网络连接失败，请检查您的网络");
        } else {
            // The FMAgent.a() value goes into AppConstants.lastMessage before the thread starts,
            // because ForgetPayPwdSendThread reads it from there rather than taking it as an
            // argument.
            AppConstants.lastMessage = FMAgent.a();
            this.activity.loadingLayout.setVisibility(ProgressBar.VISIBLE);
            new ForgetPayPwdSendThread(this).start();
        }
    }
}
