/*
 * Dialog base class that keeps the constructing context in a public field and, when the dialog is
 * created, asks its window to keep the soft keyboard hidden.
 */
package com.selrerix.yqxq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * dialog基类
 */
public class BaseDialog extends Dialog {
    private String tag = "BaseDialog";
    public String message = "";

    public Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ALWAYS_HIDDEN keeps the keyboard closed even if a view inside takes focus when the
        // window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
