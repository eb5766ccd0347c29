/*
 * Click listener that closes ETelephoneChargeActivity by calling finish, whichever view was
 * clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class ETelephoneCloseListener implements View.OnClickListener {
    final ETelephoneChargeActivity activity;

    ETelephoneCloseListener(ETelephoneChargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
