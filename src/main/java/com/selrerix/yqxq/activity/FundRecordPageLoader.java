/*
 * Worker thread that sets the shared Page and pageIndex for a reload and then calls loadRecords
 * with that Page.
 */
package com.selrerix.yqxq.activity;

class FundRecordPageLoader extends Thread {
    final FundRecordActivity activity;
    private final int loadMode;

    FundRecordPageLoader(FundRecordActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void run() {
        switch (this.loadMode) {
            // Mode 0 restarts at page 1 and sets pageIndex 11, so the handler replaces the list.
            case 0:
                this.activity.page.currentPageNo = 1;
                this.activity.pageIndex = 11;
                this.activity.loadRecords(this.activity.page);
                break;
            // Mode 1 sets pageIndex 10 and advances the page, for example from 2 to 3, so the
            // handler appends it.
            case 1:
                this.activity.pageIndex = 10;
                this.activity.page.currentPageNo++;
                this.activity.loadRecords(this.activity.page);
                break;
            default:
                break;
        }
    }
}
