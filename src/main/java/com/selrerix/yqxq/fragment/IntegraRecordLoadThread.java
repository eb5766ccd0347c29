/*
 * Runs one points-order page request off the UI thread. Mode 0 refreshes from page 1 and sets
 * currentPage to 11, while mode 1 advances one page and sets it to 10.
 */
package com.selrerix.yqxq.fragment;

class IntegraRecordLoadThread extends Thread {
    final IntegraRecordFragment fragment;
    private final int mode;

    IntegraRecordLoadThread(IntegraRecordFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 0 or 1 does nothing.
        switch (mode) {
            case 0:
                fragment.page.currentPageNo = 1;
                // currentPage is set before loadPage so that IntegraRecordHandler knows whether to
                // replace or append.
                fragment.currentPage = 11;
                fragment.loadPage(fragment.page);
                break;
            case 1:
                fragment.currentPage = 10;
                // Page 2 becomes 3. A failed load relies on onLoadFailed to give the page number
                // back.
                fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
                fragment.loadPage(fragment.page);
                break;
        }
    }
}
