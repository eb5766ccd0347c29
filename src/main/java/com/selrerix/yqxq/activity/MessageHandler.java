/*
 * Applies server replies to MessageActivity on the handler's looper thread, so UI methods such as
 * showUnreadCount run there and not on the worker thread that queried the server.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;

class MessageHandler extends Handler {
    final MessageActivity activity;

    MessageHandler(MessageActivity activity0) {
        activity = activity0;
    }

    /**
     * Codes: 2 runs showUnreadCount, 101 toasts the shaohou string, -1 passes the obj text to
     * handleError. Other codes are ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.showUnreadCount();
                break;
            case 101:
                // The string is also kept in activity.message before the toast is shown.
                activity.message = activity.getResources().getString(R.string.shaohou);
                activity.showToast(activity.message);
                break;
            case -1:
                String message = (String) msg.obj;
                activity.handleError(message);
                break;
            default:
                break;
        }

    }
}
