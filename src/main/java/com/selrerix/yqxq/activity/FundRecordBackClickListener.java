/*
 * Click listener that sets result code 1 with an empty Intent and then finishes the fund record
 * screen, so the launching activity receives that code as the result.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class FundRecordBackClickListener implements View.OnClickListener {
    final FundRecordActivity activity;

    FundRecordBackClickListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        this.activity.setResult(1, intent);
        this.activity.finish();
    }
}
