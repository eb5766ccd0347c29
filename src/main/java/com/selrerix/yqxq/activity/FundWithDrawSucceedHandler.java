/*
 * Handler for the withdrawal success screen. It returns early for msg.what 1, sends an error
 * string from -1 to handleError, and shows the R.string.shaohou text as a toast for 101. Other
 * codes are ignored.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

class FundWithDrawSucceedHandler extends Handler {
    final FundWithDrawSucceedActivity activity;

    FundWithDrawSucceedHandler(FundWithDrawSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            return;
        }
        if (msg.what == -1) {
            this.activity.handleError((String) msg.obj);
        } else if (msg.what == 101) {
            this.activity.message = this.activity.activityContext.getResources().getString(R.string.shaohou);
            this.activity.showToast(this.activity.message);
        }
    }
}
