/*
 * Click listener that finishes the ForgetPwdActivity it was constructed with, closing that screen
 * when its view is tapped.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ForgetPwdCloseListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdCloseListener(final ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
