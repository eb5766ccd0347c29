/*
 * Background thread that queries the server for incoming payments on the given Page, filtered by
 * the fragment's key, with handler10 receiving the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class InvestGatherPaymentPageThread extends Thread {

    private final Page page;
    final InvestGatherPaymentFragment fragment;

    InvestGatherPaymentPageThread(InvestGatherPaymentFragment investGatherPaymentFragment, Page page) {
        super();
        fragment = investGatherPaymentFragment;
        this.page = page;
    }

    @Override
    public void run() {
        ServerApi.queryIncomingPayments(page, fragment.key, fragment.handler10);
    }
}
