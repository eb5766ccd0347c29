/*
 * Finishes MessageMyActivity when its close view is clicked and returns to the previous screen.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class MessageMyCloseListener implements View.OnClickListener {
    final MessageMyActivity activity;

    MessageMyCloseListener(MessageMyActivity activity0) {
        this.activity = activity0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
