/*
 * Background thread that queries the server for invite records on the given Page, with the
 * fragment's handler12 receiving the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class InviteRecordPageThread extends Thread {

    private final Page page;
    final InviteRecordFragment fragment;

    InviteRecordPageThread(InviteRecordFragment inviterecordfragment, Page page) {
        super();
        fragment = inviterecordfragment;
        this.page = page;
    }

    @Override
    public void run() {
        ServerApi.queryInviteRecords(page, fragment.handler12);
    }
}
