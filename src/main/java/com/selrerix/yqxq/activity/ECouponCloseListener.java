/*
 * Click listener that closes ECouponActivity by calling finish, whichever view was clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ECouponCloseListener implements View.OnClickListener {
    final ECouponActivity activity;

    ECouponCloseListener(ECouponActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
