/*
 * Opens ForgetPwdActivity on click with a plain intent; the login screen stays on the back stack
 * underneath.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class LoginForgetPwdListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgetPwdListener(LoginActivity activity0) {
        activity = activity0;
    }

    public void onClick(View view) {
        Intent fogotten = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivity(fogotten);
    }
}
