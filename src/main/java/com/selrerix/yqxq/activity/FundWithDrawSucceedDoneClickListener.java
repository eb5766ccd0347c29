/*
 * Click listener for the done button that finishes the withdrawal success activity without setting
 * a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundWithDrawSucceedDoneClickListener implements View.OnClickListener {
    final FundWithDrawSucceedActivity activity;

    FundWithDrawSucceedDoneClickListener(FundWithDrawSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
