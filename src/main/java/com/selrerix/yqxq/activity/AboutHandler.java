/*
 * Turns messages into changes to the activity's versionsImage: what 22 makes the image visible,
 * what 23 hides it, and any other code is ignored.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AboutHandler extends Handler {
    final AboutActivity activity;

    AboutHandler(AboutActivity aboutactivity) {
        super();
        activity = aboutactivity;
    }

    @Override
    public void handleMessage(Message handler) {
        super.handleMessage(handler);
        if (handler.what == 22) {
            activity.versionsImage.setVisibility(View.VISIBLE);
        } else if (handler.what == 23) {
            activity.versionsImage.setVisibility(View.GONE);
        }
    }
}
