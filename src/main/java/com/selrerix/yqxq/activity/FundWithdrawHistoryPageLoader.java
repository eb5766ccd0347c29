/*
 * Worker thread that sets the shared Page and pageNo for a reload and then calls loadHistory with
 * that Page.
 */
package com.selrerix.yqxq.activity;

class FundWithdrawHistoryPageLoader extends Thread {
    final FundWithdrawHistoryActivity activity;
    private final int loadMode;

    FundWithdrawHistoryPageLoader(FundWithdrawHistoryActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void run() {
        switch (this.loadMode) {
            // Mode 0 restarts at page 1 and sets pageNo 11, so the handler replaces the list.
            case 0:
                this.activity.page.currentPageNo = 1;
                this.activity.pageNo = 11;
                this.activity.loadHistory(this.activity.page);
                break;
            // Mode 1 sets pageNo 10 and advances the page, for example from 2 to 3, so the handler
            // appends it.
            case 1:
                this.activity.pageNo = 10;
                this.activity.page.currentPageNo++;
                this.activity.loadHistory(this.activity.page);
                break;
            default:
                break;
        }
    }
}
