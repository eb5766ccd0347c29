/*
 * Requests a login-password recovery code for the phone number typed into the activity. It checks
 * that the number is present and valid and that the network is up. It then stores the FMAgent.a()
 * value, shows loading and starts ForgetPwdSendThread.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.ProgressBar;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

class ForgetPwdSendListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdSendListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The phone is saved on the activity because the send thread reads it there when it runs.
        this.activity.phone = this.activity.phoneEdit.getText().toString();
        if ((this.activity.phone == null) || (this.activity.phone.length() == 0)) {
            this.activity.message = this.activity.getResources().getString(R.string.login_name_prompt);
            this.activity.showToast(this.activity.message);
        } else if (!InputValidator.isValidPhone(this.activity.phone)) {
            this.activity.message = this.activity.getResources().getString(R.string.rg_EditText_phone);
            this.activity.showToast(this.activity.message);
        } else if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.showToast("网络连接失败，请检查您的网络");
        } else {
            // This is set before start, since the thread reads AppConstants.lastMessage rather
            // than receiving it as an argument.
            AppConstants.lastMessage = FMAgent.a();
            this.activity.loadingLayout.setVisibility(ProgressBar.VISIBLE);
            new ForgetPwdSendThread(this).start();
        }
    }
}
