/*
 * Click listener that opens FundWithdrawHistoryActivity and leaves the withdrawal screen running
 * underneath.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class FundWithDrawHistoryClickListener implements View.OnClickListener {
    final FundWithDrawActivity activity;

    FundWithDrawHistoryClickListener(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, FundWithdrawHistoryActivity.class));
    }
}
