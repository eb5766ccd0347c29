/*
 * Back button listener for FundRechargeActivity that calls hideKeyboard first and then finishes
 * the activity, in that order.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundRechargeBackListener implements View.OnClickListener {
    final FundRechargeActivity activity;

    FundRechargeBackListener(final FundRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.hideKeyboard(activity);
        activity.finish();
    }
}
