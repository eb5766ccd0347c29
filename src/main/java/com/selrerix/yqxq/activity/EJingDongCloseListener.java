package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * Click listener that closes EJingDongActivity by calling finish, whichever view was clicked.
 */
class EJingDongCloseListener implements View.OnClickListener {
    final EJingDongActivity activity;

    EJingDongCloseListener(EJingDongActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
