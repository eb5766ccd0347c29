/*
 * Click listener that finishes HelpCenterActivity without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class HelpCenterCloseClickListener implements View.OnClickListener {
    final HelpCenterActivity activity;

    HelpCenterCloseClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
