/*
 * Close listener that calls finish on its FundRechargeHistoryActivity when clicked; it keeps no
 * other state.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class  FundRechargeHistoryCloseListener implements View.OnClickListener{
    final FundRechargeHistoryActivity activity;

    FundRechargeHistoryCloseListener(final FundRechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
