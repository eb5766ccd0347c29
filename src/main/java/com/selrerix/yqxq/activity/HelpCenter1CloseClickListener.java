/*
 * Click listener that finishes HelpCenterActivity1 without setting a result.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class HelpCenter1CloseClickListener implements View.OnClickListener {
    final HelpCenterActivity1 activity;

    HelpCenter1CloseClickListener(HelpCenterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
