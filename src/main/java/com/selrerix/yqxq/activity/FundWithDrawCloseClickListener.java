/*
 * Click listener that finishes the withdrawal activity without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FundWithDrawCloseClickListener implements View.OnClickListener {
    final FundWithDrawActivity activity;

    FundWithDrawCloseClickListener(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
