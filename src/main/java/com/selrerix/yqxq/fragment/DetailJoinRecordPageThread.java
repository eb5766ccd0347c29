/*
 * Runs one page request for the join-record list off the UI thread, chosen by mode. Mode 0 starts
 * over at page 1 and mode 1 asks for the page after the current one. Each mode first sets
 * selectedIndex, so the reply can be told apart.
 */
package com.selrerix.yqxq.fragment;

class DetailJoinRecordPageThread extends Thread {
    final DetailJoinRecordFragment fragment;
    private final int mode;

    DetailJoinRecordPageThread(DetailJoinRecordFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A mode other than 0 or 1 does nothing: no fields change and no request is made.
        switch (mode) {
            case 0:
                fragment.page.currentPageNo = 1;
                // 11 marks a refresh and 10 a load-more; both are set before loadData runs.
                fragment.selectedIndex = 11;
                fragment.loadData(fragment.page);
                break;
            case 1:
                fragment.selectedIndex = 10;
                // Advances the shared page object in place, for example from page 2 to page 3,
                // before loadData reads it.
                fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
                fragment.loadData(fragment.page);
                break;
        }
    }
}
