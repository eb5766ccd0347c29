/*
 * Finishes MyPersonalActivity when its close view is clicked and returns to the previous screen.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class MyPersonalCloseListener implements View.OnClickListener {
    final MyPersonalActivity activity;

    MyPersonalCloseListener(MyPersonalActivity activity0) {
        activity = activity0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
