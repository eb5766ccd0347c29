/*
 * Worker thread that sets the shared Page and pageIndex for a recharge-history reload and then
 * calls loadHistory with that Page.
 */
package com.selrerix.yqxq.activity;

class RechargeHistoryPageLoader extends Thread {
    final FundRechargeHistoryActivity activity;
    private final int loadMode;

    RechargeHistoryPageLoader(FundRechargeHistoryActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void run() {
        switch (this.loadMode) {
            // Mode 0 restarts at page 1 and sets pageIndex 11, which is read when the reply
            // arrives.
            case 0:
                this.activity.page.currentPageNo = 1;
                this.activity.pageIndex = 11;
                this.activity.loadHistory(this.activity.page);
                break;
            // Mode 1 sets pageIndex 10 and advances the page, for example from 2 to 3, before
            // requesting it.
            case 1:
                this.activity.pageIndex = 10;
                this.activity.page.currentPageNo++;
                this.activity.loadHistory(this.activity.page);
                break;
            default:
                break;
        }
    }
}
