/*
 * Click handler that only closes the dialog it was given, leaving the app and any download
 * untouched.
 */
package com.selrerix.yqxq.dialog;

import android.app.Dialog;
import android.view.View;

/** 取消监听器 */
class AppDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    AppDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
