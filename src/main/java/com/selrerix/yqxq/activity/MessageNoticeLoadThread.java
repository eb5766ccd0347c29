/*
 * Runs the notice list query for the given Page off the UI thread; the reply goes to the
 * activity's handler, which reads pageIndex to merge it.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class MessageNoticeLoadThread extends Thread {
    final MessageNoticeActivity activity;
    private final Page page;

    MessageNoticeLoadThread(MessageNoticeActivity activity, Page page0) {
        this.activity = activity;
        this.page = page0;
    }

    public void run() {
        ServerApi.queryNoticeList(page, activity.handler);
    }

}
