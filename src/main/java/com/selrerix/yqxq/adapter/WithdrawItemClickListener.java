/*
 * Cancel button handler for one withdrawal row: it stores that row's record as the adapter's
 * selection before opening the dialog, so a later success updates the right entry.
 */
package com.selrerix.yqxq.adapter;

import android.view.View;

import com.selrerix.yqxq.model.WithDrawHistory;

class WithdrawItemClickListener implements View.OnClickListener {

    private final WithDrawHistory history;
    final WithdrawHistoryAdapter adapter;

    WithdrawItemClickListener(WithdrawHistoryAdapter adapter, WithDrawHistory history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedHistory = history;
        adapter.showCancelDialog(history.id);
    }
}
