/*
 * Click listener on the fuyou recharge screen that opens FundRechargeHistoryActivity with an
 * explicit Intent, without finishing the current screen.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class FundRechargeFuyouHistoryListener implements View.OnClickListener {
    final FundRechargeActivity_fuyou activity;

    FundRechargeFuyouHistoryListener(final FundRechargeActivity_fuyou activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(activity, FundRechargeHistoryActivity.class);
        activity.startActivity(intent);
    }
}
