/*
 * Click listener that opens FundWithdrawHistoryActivity and finishes the success screen, so back
 * from the history skips it.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class FundWithDrawSucceedHistoryClickListener implements View.OnClickListener {
    final FundWithDrawSucceedActivity activity;

    FundWithDrawSucceedHistoryClickListener(FundWithDrawSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, FundWithdrawHistoryActivity.class));
        this.activity.finish();
    }
}
