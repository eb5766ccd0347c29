/*
 * Click listener that sends a broadcast with action "com.selrerix.yqxq" and the extra
 * AppConstants.DEFAULT_PRODUCT set to "true", then closes the success screen.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.util.AppConstants;

class FundWithDrawSucceedBroadcastClickListener implements View.OnClickListener {
    final FundWithDrawSucceedActivity activity;

    FundWithDrawSucceedBroadcastClickListener(FundWithDrawSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.selrerix.yqxq");
        intent.putExtra(AppConstants.DEFAULT_PRODUCT, "true");
        this.activity.sendBroadcast(intent);
        this.activity.finish();
    }
}
