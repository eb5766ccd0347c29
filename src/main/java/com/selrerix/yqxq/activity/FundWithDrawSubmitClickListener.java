/*
 * Click listener that hands the withdrawal submit button over to the activity's submitWithdraw.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundWithDrawSubmitClickListener implements View.OnClickListener {
    final FundWithDrawActivity activity;

    FundWithDrawSubmitClickListener(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitWithdraw();
    }
}
