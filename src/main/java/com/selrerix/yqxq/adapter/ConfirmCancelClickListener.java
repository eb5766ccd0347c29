/*
 * Confirm handler for the cancel dialog: it starts the withdrawal cancel for the id captured at
 * construction, then dismisses the dialog, so the request is sent before the dialog closes.
 */
package com.selrerix.yqxq.adapter;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {


    final WithdrawHistoryAdapter adapter;
    private final String withdrawId;
    private final Dialog dialog;

    ConfirmCancelClickListener(WithdrawHistoryAdapter adapter, String withdrawId, Dialog dialog) {
        this.adapter = adapter;
        this.withdrawId = withdrawId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.cancelWithdraw(withdrawId);
        dialog.dismiss();
    }
}
