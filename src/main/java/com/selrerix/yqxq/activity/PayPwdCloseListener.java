/*
 * Finishes PayPwdActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class PayPwdCloseListener implements View.OnClickListener{
    final PayPwdActivity activity;

    PayPwdCloseListener(PayPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
