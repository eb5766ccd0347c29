/*
 * Click listener that finishes the withdrawal success activity without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundWithDrawSucceedCloseClickListener implements View.OnClickListener {
    final FundWithDrawSucceedActivity activity;

    FundWithDrawSucceedCloseClickListener(FundWithDrawSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
