/*
 * Shows errors for FragmentConponActivity. What -1 passes the String in msg.obj to handleError.
 * What 101 toasts the R.string.shaohou text and keeps it in activity.message. Every other code is
 * ignored, and super.handleMessage is not called.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

class  FragmentConponHandler extends Handler{
    final FragmentConponActivity activity;

    FragmentConponHandler(final FragmentConponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case -1:
                // 后台异常
                String msgInfo = (String)msg.obj;
                activity.handleError(msgInfo);
                break;
            case 101:
                //异常处理
                activity.message = activity.getResources().getString(R.string.shaohou);
                activity.showToast(activity.message);
                break;

        }
    }
}
