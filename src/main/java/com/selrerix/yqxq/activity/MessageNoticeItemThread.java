/*
 * Sends the read mark for one notice's UID off the UI thread; the reply goes to the handler of the
 * activity that owns the adapter.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.MessageNotice;

class MessageNoticeItemThread extends Thread {
    final MessageNoticeItemClickListener listener;
    private final MessageNotice notice;

    MessageNoticeItemThread(MessageNoticeItemClickListener listener, MessageNotice notice) {
        this.listener = listener;
        this.notice = notice;
    }

    public void run() {
        ServerApi.markSiteMessageRead(notice.UID, listener.holder.activity.handler);
    }
}
