package com.selrerix.yqxq.activity;

import android.view.View;

/**
 * Click listener that closes EFlowActivity by calling finish, whichever view was clicked.
 */
class EFlowCloseListener implements View.OnClickListener {
    final EFlowActivity activity;

    EFlowCloseListener(EFlowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
