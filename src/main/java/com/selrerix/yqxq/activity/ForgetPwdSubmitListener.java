/*
 * Validates the login-password recovery form and starts ForgetPwdSubmitThread when all checks pass
 * and the network is up. Phone, code and both passwords are copied onto the activity first, since
 * the thread reads them there. The checks stop at the first failure, and each failure shows one
 * resource string as a toast.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.ProgressBar;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.InputValidator;
import com.selrerix.yqxq.util.NetworkUtil;

class ForgetPwdSubmitListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdSubmitListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.code = this.activity.codeEdit.getText().toString();
        this.activity.newPwd = this.activity.newPwdEdit.getText().toString();
        this.activity.confirmPwd = this.activity.confirmPwdEdit.getText().toString();
        // The phone is read again here, so a number edited after the code was sent is the one that
        // gets submitted.
        this.activity.phone = this.activity.phoneEdit.getText().toString();
        if ((this.activity.phone == null) || (this.activity.phone.length() == 0)) {
            this.activity.message = this.activity.getResources().getString(R.string.login_name_prompt);
            this.activity.showToast(this.activity.message);
        } else if (!InputValidator.isValidPhone(this.activity.phone)) {
            this.activity.message = this.activity.getResources().getString(R.string.rg_EditText_phone);
            this.activity.showToast(this.activity.message);
        } else if (this.activity.codeTimer == null) {
            this.activity.message = this.activity.getResources().getString(R.string.huoquyzm);
            this.activity.showToast(this.activity.message);
        } else if ((this.activity.code == null) || (this.activity.code.length() == 0)) {
            this.activity.message = this.activity.getResources().getString(R.string.yzm_null);
            this.activity.showToast(this.activity.message);
        } else if (!InputValidator.isValidVerifyCode(this.activity.code)) {
            this.activity.message = this.activity.getResources().getString(R.string.reYZM6);
            this.activity.showToast(this.activity.message);
        } else if ((this.activity.newPwd == null) || (this.activity.newPwd.length() == 0)) {
            this.activity.message = this.activity.getResources().getString(R.string.pwd2);
            this.activity.showToast(this.activity.message);
        } else if ((this.activity.confirmPwd == null) || (this.activity.confirmPwd.length() == 0)) {
            this.activity.message = this.activity.getResources().getString(R.string.pwd3);
            this.activity.showToast(this.activity.message);
        } else if (!InputValidator.isValidPassword(this.activity.newPwd)) {
            this.activity.message = this.activity.activityContext.getResources().getString(R.string.rg_EditText_pwd20);
            this.activity.showToast(this.activity.message);
        } else if (!this.activity.newPwd.equals(this.activity.confirmPwd)) {
            this.activity.message = this.activity.getResources().getString(R.string.pwdTiShi);
            this.activity.showToast(this.activity.message);
        } else if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            this.activity.showToast("网络连接失败，请检查您的网络");
        } else {
            this.activity.loadingLayout.setVisibility(ProgressBar.VISIBLE);
            new ForgetPwdSubmitThread(this).start();
        }
    }
}
