/*
 * Click listener that finishes the fund record activity without setting a result, unlike the back
 * listener, which sets code 1.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundRecordCloseClickListener implements View.OnClickListener {
    final FundRecordActivity activity;

    FundRecordCloseClickListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
