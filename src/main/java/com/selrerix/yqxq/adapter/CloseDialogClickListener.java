/*
 * Click handler for a dialog's close icon: it dismisses the dialog it was built with and leaves
 * the withdrawal and adapter untouched.
 */
package com.selrerix.yqxq.adapter;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final WithdrawHistoryAdapter adapter;

    CloseDialogClickListener(WithdrawHistoryAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
