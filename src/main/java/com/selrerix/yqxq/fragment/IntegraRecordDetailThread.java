/*
 * Fetches one page of points-shop orders off the UI thread and posts the result to handler7.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.api.ServerApi;

class IntegraRecordDetailThread extends Thread {
    final IntegraRecordFragment fragment;
    private final Page page;

    IntegraRecordDetailThread(IntegraRecordFragment fragment, Page page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        // Uses the Page given at construction, not fragment.page, so it keeps the page number that
        // was set when the thread was created.
        ServerApi.queryPointsShopOrders(page, fragment.handler7);
    }
}
