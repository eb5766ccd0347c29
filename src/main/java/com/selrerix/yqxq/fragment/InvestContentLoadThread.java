/*
 * Runs off the UI thread to set InvestContentAllFragment's paging state before calling loadPage:
 * action 0 restarts at page 1 with pageMode 11, action 1 moves one page on with pageMode 10, and
 * any other action does nothing.
 */
package com.selrerix.yqxq.fragment;

 class InvestContentLoadThread extends Thread {

    private final int action;
     final InvestContentAllFragment fragment;

    InvestContentLoadThread(InvestContentAllFragment investContentAllFragment, int action) {
        super();
        fragment = investContentAllFragment;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                fragment.page.currentPageNo = 1;
                fragment.pageMode = 11;
                fragment.loadPage(fragment.page);
                break;
            case 1:
                fragment.pageMode = 10;
                fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
                fragment.loadPage(fragment.page);
                break;
            default:
                break;
        }
    }
}
