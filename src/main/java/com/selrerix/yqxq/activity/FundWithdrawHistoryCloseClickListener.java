/*
 * Click listener that finishes the withdrawal history activity without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundWithdrawHistoryCloseClickListener implements View.OnClickListener {
    final FundWithdrawHistoryActivity activity;

    FundWithdrawHistoryCloseClickListener(FundWithdrawHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
