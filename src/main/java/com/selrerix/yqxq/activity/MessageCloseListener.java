/*
 * Closes the message screen when the bound view is clicked; nothing else is saved or cleared.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class MessageCloseListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageCloseListener(MessageActivity activity0) {
        activity = activity0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
