/*
 * Click listener that finishes the recharge activity without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class FuyouRechargeCloseClickListener implements View.OnClickListener {
    final FuyouRechargeActivity activity;

    FuyouRechargeCloseClickListener(FuyouRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
