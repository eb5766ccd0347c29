/*
 * Asks the server for the unread message count off the UI thread; the reply is sent to the
 * activity's handler.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class MessageLoadThread extends Thread {
    final MessageActivity activity;

    MessageLoadThread(MessageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ServerApi.queryUnreadMessageAmount(activity.handler);
    }
}
