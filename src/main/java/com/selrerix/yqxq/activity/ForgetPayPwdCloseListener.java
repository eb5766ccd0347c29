/*
 * Click listener that closes ForgetPayPwdActivity by calling finish, whichever view was clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ForgetPayPwdCloseListener implements View.OnClickListener {
    final ForgetPayPwdActivity activity;

    ForgetPayPwdCloseListener(ForgetPayPwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
