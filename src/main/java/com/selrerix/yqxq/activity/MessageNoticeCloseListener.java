/*
 * Finishes MessageNoticeActivity on click; nothing else is done before the screen closes.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class MessageNoticeCloseListener implements View.OnClickListener {
    final MessageNoticeActivity activity;

    MessageNoticeCloseListener(MessageNoticeActivity activity0) {
        activity = activity0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
