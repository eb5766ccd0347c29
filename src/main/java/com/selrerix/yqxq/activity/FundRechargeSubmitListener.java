/*
 * Submit button listener that delegates the whole recharge submission to
 * FundRechargeActivity.submitRecharge without any checks of its own.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class  FundRechargeSubmitListener implements View.OnClickListener{
    final FundRechargeActivity activity;

    FundRechargeSubmitListener(final FundRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.submitRecharge();
    }
}
