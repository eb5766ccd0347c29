/*
 * Applies RegisterActivity's server replies on the UI thread and hides the loading layout for
 * every handled code. What 2 ends registration, 3 starts the code countdown, -1 forwards the
 * error, and 101 shows R.string.shaohou.
 */
package com.selrerix.yqxq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.SessionUtil;

/**
 * 注册回调类
 */
class RegisterHandler extends Handler {

	final RegisterActivity activity;

	RegisterHandler(RegisterActivity mActivity) {
		this.activity = mActivity;
	}

	@Override
	public void handleMessage(Message msg) {
        if (msg.what == 2) {

            activity.loadingLayout.setVisibility(View.INVISIBLE);
            activity.showToast("注册成功");

            // These steps run before finish, so their effects are in place before the calling
            // screen receives RESULT_OK.
            AppContext.getInstance().active = true;
            SessionUtil.clearCredentials(activity);

            Intent intent = new Intent();
            // The empty intent carries no data; the caller sees only RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (msg.what == 3) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);

			// 验证码倒计时：60秒，每秒更新
			if (activity.timer == null) {
				// The timer is created on the first code reply and reused afterwards. 60000 ms in
				// total with a 1000 ms interval gives 60 ticks.
				activity.timer = activity.new SmsCodeTimer(
						60000L,
						1000L);
			}
			activity.timer.start();

		} else if (msg.what == -1) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			String str = (String) msg.obj;
			activity.handleError(str);
		} else if (msg.what == 101) {
			activity.loadingLayout.setVisibility(View.INVISIBLE);
			activity.message2 = activity.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message2);
		}
		super.handleMessage(msg);
	}

}
