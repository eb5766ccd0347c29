/*
 * Reacts to results posted to ForgetPayPwdActivity by message.what, hiding loadingLayout in each
 * handled case. Code 0 shows a success toast and finishes the activity, and 3 starts the code
 * timer. Code -1 passes the error string to handleError, and 101 shows the shaohou string.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.selrerix.yqxq.R;

class ForgetPayPwdHandler extends Handler {
    final ForgetPayPwdActivity activity;

    ForgetPayPwdHandler(ForgetPayPwdActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            this.activity.showToast("新密码设置成功");
            this.activity.finish();
        } else if (message.what == 3) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            // The timer is built once with 60000L and 1000L and restarted on later code-3
            // messages, so repeat code requests reuse one timer object.
            if (this.activity.codeTimer == null) {
                this.activity.codeTimer = this.activity.new PayPwdCodeTimer(60000L, 1000L);
            }
            this.activity.codeTimer.start();
        } else if (message.what == -1) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            String error = (String) message.obj;
            this.activity.handleError(error);
        } else if (message.what == 101) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            this.activity.message = this.activity.getResources().getString(R.string.shaohou);
            this.activity.showToast(this.activity.message);
        }
        super.handleMessage(message);
    }
}
