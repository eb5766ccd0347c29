/*
 * Opens RegisterActivity for a result with request code 30, so its reply reaches the login
 * activity's onActivityResult under that code.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity0) {
        activity = activity0;
    }

    public void onClick(View view) {
        Intent registerIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(registerIntent, 30);
    }
}
