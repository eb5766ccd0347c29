/*
 * Closes the login screen on click, hiding the soft keyboard first so it is not left open after
 * finish.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity0) {
        activity = activity0;
    }

    public void onClick(View view) {
        activity.hideKeyboard(activity);
        activity.finish();
    }
}
