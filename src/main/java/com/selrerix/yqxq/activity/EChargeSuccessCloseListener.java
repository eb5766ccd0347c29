/*
 * Click listener that closes EChargeSuccessActivity by calling finish, whichever view was clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class EChargeSuccessCloseListener implements View.OnClickListener {
    final EChargeSuccessActivity activity;

    EChargeSuccessCloseListener(EChargeSuccessActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
