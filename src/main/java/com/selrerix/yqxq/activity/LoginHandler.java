/*
 * Handles login replies on the handler's looper thread. Code 0 hides the keyboard and calls
 * onLoginSuccess, -1 shows the error text from msg.obj, and 101 shows the shaohou string. Each
 * handled code first hides the loading layout; other codes are ignored.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.hideKeyboard(activity);
                activity.onLoginSuccess();
                break;
            case -1:
                activity.loadingLayout.setVisibility(View.GONE);
                String errorMessage = (String) msg.obj;
                // A null or empty error text falls back to a fixed system-error toast.
                if (errorMessage == null || "".equals(errorMessage)) {
                    activity.showToast("系统错误，请退出重新打开应用");
                } else {
                    activity.showToast(errorMessage);
                }
                break;
            case 101:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.pendingAccount = activity.getResources().getString(R.string.shaohou);
                activity.showToast(activity.pendingAccount);
                break;
            default:
                break;
        }
    }
}
