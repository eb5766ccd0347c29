/*
 * Handles messages for ForgetPwdActivity by their what code. 0 shows a success toast and finishes
 * the screen. 3 starts the activity's LoginPwdCodeTimer. -1 and 101 report errors. Each handled
 * branch first hides loadingLayout.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

class ForgetPwdHandler extends Handler{
    final ForgetPwdActivity activity;

    ForgetPwdHandler(final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0)// 修改成功
        {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.showToast("新密码设置成功");
            activity.finish();
        } else if (msg.what == 3)// 验证成功
        {
            activity.loadingLayout.setVisibility(View.GONE);

            // The timer is created once, with 60 * 1000 and 1000 as arguments, and then reused, so
            // a later what 3 restarts the same instance.
            if (activity.codeTimer == null) {
                activity.codeTimer = activity.new LoginPwdCodeTimer(60 * 1000, 1000);
            }
            activity.codeTimer.start();

        }else if(msg.what == -1){
            activity.loadingLayout.setVisibility(View.GONE);
            // For -1 the message object must be a String, which is passed on to handleError.
            String msgInfo = (String)msg.obj;
            activity.handleError(msgInfo);
        }else if (msg.what==101) {//异常处理
            activity.loadingLayout.setVisibility(View.GONE);
            activity.message = activity.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }

        super.handleMessage(msg);
    }
}
