/*
 * Background thread that sends one purchase-order query for the given Page and the fragment's
 * argKey, with the fragment's handler9 receiving the reply.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Page;

class InvestContentPageThread extends Thread {

    private final Page page;
    final InvestContentAllFragment fragment;

    InvestContentPageThread(InvestContentAllFragment investContentAllFragment, Page page) {
        super();
        fragment = investContentAllFragment;
        this.page = page;
    }

    @Override
    public void run() {
        ServerApi.queryPurchaseOrdersByCustomer(page, fragment.argKey, fragment.handler9);
    }
}
