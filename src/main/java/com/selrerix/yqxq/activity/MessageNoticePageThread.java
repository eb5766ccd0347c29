/*
 * Sets the page number and pageIndex on a worker thread, then calls loadPage. Type 0 goes back to
 * page 1 with pageIndex 11 as a refresh, type 1 moves on one page with pageIndex 10 as load-more,
 * and any other type is ignored.
 */
package com.selrerix.yqxq.activity;

class MessageNoticePageThread extends Thread {
    final MessageNoticeActivity activity;
    private final int loadType;

    MessageNoticePageThread(MessageNoticeActivity activity0, int loadType) {
        this.activity = activity0;
        this.loadType = loadType;
    }

    public void run() {
        switch (loadType) {
            case 0:
                activity.page.currentPageNo = 1;
                activity.pageIndex = 11;
                activity.loadPage(activity.page);
                break;
            case 1:
                activity.pageIndex = 10;
                activity.page.currentPageNo = activity.page.currentPageNo + 1;
                activity.loadPage(activity.page);
                break;
            default:
                break;

        }
    }
}
