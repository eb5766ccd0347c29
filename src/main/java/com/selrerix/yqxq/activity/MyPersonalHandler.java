/*
 * Applies replies for MyPersonalActivity on the handler's thread: code 5 stores the card list in
 * bankList and calls refreshBankInfo, 0 calls switchLocusPwd, -1 shows an error, and 101 shows the
 * shaohou string.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

import java.util.List;

class MyPersonalHandler extends Handler {
    final MyPersonalActivity activity;

    MyPersonalHandler(MyPersonalActivity activity0) {
        activity = activity0;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 5) {

            activity.bankList = (List) msg.obj;

            activity.refreshBankInfo();

        } else if (msg.what == 0) {
            activity.switchLocusPwd();
        } else if (msg.what == -1) {
            String errorMessage = (String) msg.obj;
            // A null or empty error gives a fixed system-error toast, and the server's wrong
            // username-or-password text becomes a plain wrong-password toast; any other text goes
            // to handleError.
            if (errorMessage == null || "".equals(errorMessage)) {
                activity.showToast("系统错误，请退出重新打开应用");
            } else if ("用户名或密码错误".equals(errorMessage)) {
                activity.showToast("密码错误");
            } else {
                activity.handleError(errorMessage);
            }
        } else if (msg.what == 101) {
            activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }
        super.handleMessage(msg);
    }
}
