package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * Submit button handler for the Fuyou recharge screen; no checks are made here before
 * submitRecharge.
 */
class  FundRechargeFuyouSubmitListener implements View.OnClickListener{
    final FundRechargeActivity_fuyou activity;

    FundRechargeFuyouSubmitListener(final FundRechargeActivity_fuyou activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // after inputting recharge amount, click the submit button, begin the
        // recharge deal.
        activity.submitRecharge();

    }
}
