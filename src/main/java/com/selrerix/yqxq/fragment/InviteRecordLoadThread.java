/*
 * Background step that sets InviteRecordFragment's page and pageCount mode and then calls
 * loadRecords: action 0 restarts at page 1 with mode 11, action 1 advances one page with mode 10,
 * and any other action does nothing.
 */
package com.selrerix.yqxq.fragment;

class InviteRecordLoadThread extends Thread {

    private final int action;
    final InviteRecordFragment fragment;

    InviteRecordLoadThread(InviteRecordFragment inviterecordfragment, int action) {
        super();
        fragment = inviterecordfragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {

            case 0:
                fragment.page.currentPageNo = 1;
                fragment.pageCount = 11;
                fragment.loadRecords(fragment.page);
                break;
            case 1:
                fragment.pageCount = 10;
                fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
                fragment.loadRecords(fragment.page);
                break;
            default:
                break;
        }
    }
}
