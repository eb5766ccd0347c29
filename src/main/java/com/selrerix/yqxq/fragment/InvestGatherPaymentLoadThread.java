/*
 * Background step for InvestGatherPaymentFragment that sets the page number and the merge mode the
 * handler reads, then calls loadPage: action 0 resets to page 1 with mode 11, and action 1 moves
 * one page on with mode 10.
 */
package com.selrerix.yqxq.fragment;

class InvestGatherPaymentLoadThread extends Thread {

    private final int action;
    final InvestGatherPaymentFragment fragment;

    InvestGatherPaymentLoadThread(InvestGatherPaymentFragment investGatherPaymentFragment, int action) {
        super();
        fragment = investGatherPaymentFragment;
        this.action = action;
    }

    @Override
    public void run() {

        switch (action) {

            case 0:
                fragment.page.currentPageNo = 1;
                fragment.selectedPosition = 11;
                fragment.loadPage(fragment.page);
                break;
            case 1:
                fragment.selectedPosition = 10;
                fragment.page.currentPageNo = fragment.page.currentPageNo + 1;
                fragment.loadPage(fragment.page);
                break;
            default:
                break;
        }
    }
}
