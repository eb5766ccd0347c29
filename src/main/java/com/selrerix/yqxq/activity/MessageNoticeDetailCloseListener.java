/*
 * Finishes MessageNoticeDetailActivity when its close view is clicked and goes back to the screen
 * below it.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class MessageNoticeDetailCloseListener implements View.OnClickListener {
    final MessageNoticeDetailActivity activity;

    MessageNoticeDetailCloseListener(MessageNoticeDetailActivity activity0) {
        activity = activity0;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
