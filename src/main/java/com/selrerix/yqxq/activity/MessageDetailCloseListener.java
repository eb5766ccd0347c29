/*
 * Finishes the message detail screen on click and returns to the screen that started it.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    MessageDetailCloseListener(MessageDetailActivity activity0) {
        this.activity = activity0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
