/*
 * Checks the login form on click. If the account and password are both non-empty and a network is
 * available, it shows the loading layout and starts LoginThread, which reads account2, password2
 * and AppConstants.lastMessage from the activity. An empty field or no network ends in a toast.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NetworkUtil;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity0) {
        activity = activity0;
    }

    public void onClick(View v) {
        activity.hideKeyboard(activity);
        activity.account2 = activity.accountEdit.getText().toString();
        activity.password2 = activity.pwdEdit.getText().toString();
        // The account is checked first, so its prompt is the one shown when both fields are empty.
        if (activity.account2 != null && activity.account2.length() != 0) {
            if (activity.password2.equals("") || activity.password2 == null) {
                activity.pendingAccount = activity.getResources().getString(R.string.pwd_null);
                activity.showToast(activity.pendingAccount);
            } else {
                // Must be set before LoginThread starts, because the thread passes
                // AppConstants.lastMessage to ServerApi.login.
                AppConstants.lastMessage = FMAgent.a();
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    activity.showToast("网络连接失败，请检查您的网络");
                } else {
                    activity.loadingLayout.setVisibility(View.VISIBLE);
                    new LoginThread(this).start();
                }
            }
        } else {
            String hint = activity.getResources().getString(R.string.login_name_prompt);
            activity.showToast(hint);
        }
    }
}
