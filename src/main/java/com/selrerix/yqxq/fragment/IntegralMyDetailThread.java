/*
 * Fetches one page of points details off the UI thread and posts the result to handler8.
 */
package com.selrerix.yqxq.fragment;

import com.selrerix.yqxq.model.Page;
import com.selrerix.yqxq.api.ServerApi;

class IntegralMyDetailThread extends Thread {
    final IntegralMyFragment fragment;
    private final Page page;

    IntegralMyDetailThread(IntegralMyFragment fragment, Page page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        // Uses the Page stored at construction rather than reading fragment.page again.
        ServerApi.queryPointsDetail(page, fragment.handler8);
    }
}
