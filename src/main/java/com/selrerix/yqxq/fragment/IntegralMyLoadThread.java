/*
 * Runs one points-detail page request off the UI thread. Mode 0 resets to page 1 and sets
 * currentPage to 11, while mode 1 moves one page on and sets it to 10.
 */
package com.selrerix.yqxq.fragment;

class IntegralMyLoadThread extends Thread {
    final IntegralMyFragment fragment;
    private final int mode;

    IntegralMyLoadThread(IntegralMyFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A mode other than 0 or 1 does nothing.
        switch (mode) {
            case 0:
                fragment.page.currentPageNo = 1;
                fragment.currentPage = 11;
                fragment.loadPage(fragment.page);
                break;
            case 1:
                // Setting currentPage before loadPage lets IntegralMyHandler append instead of
                // replace.
                fragment.currentPage = 10;
                // Page 4 becomes 5, changing the shared page object in place.
                fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
                fragment.loadPage(fragment.page);
                break;
        }
    }
}
