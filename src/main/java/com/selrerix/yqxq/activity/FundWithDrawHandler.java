/*
 * Main-thread Handler that drives FundWithDrawActivity from server replies. A msg.what of 1
 * carries the fee string, 2 marks a finished withdrawal, 3 carries the WithDraw info, -1 carries
 * an error string, and 101 shows the R.string.shaohou text as a toast. Codes 3, -1 and 101 also
 * hide the loading overlay.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.WithDraw;

class FundWithDrawHandler extends Handler {
    final FundWithDrawActivity activity;

    FundWithDrawHandler(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // The fee string is stored on the current withDrawInfo before calculateFee runs.
            this.activity.withDrawInfo.withdrawFee = (String) msg.obj;
            this.activity.calculateFee();
        } else if (msg.what == 2) {
            this.activity.startActivity(new Intent(this.activity, FundWithDrawSucceedActivity.class));
            // The withdrawal screen finishes after it starts the success screen, so back does not
            // return to it.
            this.activity.finish();
        } else if (msg.what == 3) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            // The new info is in place before loadDefaultBank and refreshBalanceAndBank are
            // called.
            this.activity.withDrawInfo = (WithDraw) msg.obj;
            this.activity.loadDefaultBank();
            this.activity.refreshBalanceAndBank();
        } else if (msg.what == -1) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.handleError((String) msg.obj);
        } else if (msg.what == 101) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.message = this.activity.activityContext.getResources().getString(R.string.shaohou);
            this.activity.showToast(this.activity.message);
        }
    }
}
