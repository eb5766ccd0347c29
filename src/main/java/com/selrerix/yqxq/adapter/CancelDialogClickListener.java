/*
 * Click handler for a dialog's cancel button: it only dismisses the dialog it was built with,
 * sending no request and changing no adapter state.
 */
package com.selrerix.yqxq.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;
    final WithdrawHistoryAdapter adapter;

    CancelDialogClickListener(WithdrawHistoryAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
