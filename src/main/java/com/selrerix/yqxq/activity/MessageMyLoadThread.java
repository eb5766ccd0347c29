/*
 * Runs the message list query for the given Page off the UI thread; the reply goes to the
 * activity's handler, which reads pageIndex to merge it.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class MessageMyLoadThread extends Thread {
    final MessageMyActivity activity;
    private final Page page;

    MessageMyLoadThread(MessageMyActivity activity0, Page page) {
        this.activity = activity0;
        this.page = page;
    }

    public void run() {
        ServerApi.queryMessageList(this.page, activity.handler);
    }
}
