/*
 * Back listener for FundRechargeActivity_fuyou. It calls hideKeyboard with the activity before
 * finish, so the keyboard is dealt with while the screen is still open.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * close the current activity.
 *
 */
class FundRechargeFuyouBackListener implements View.OnClickListener {
    final FundRechargeActivity_fuyou activity;

    FundRechargeFuyouBackListener(final FundRechargeActivity_fuyou activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.hideKeyboard(activity);
        activity.finish();
    }
}
