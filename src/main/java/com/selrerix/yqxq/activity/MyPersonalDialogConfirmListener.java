/*
 * Confirms the password dialog. The typed text is stored as loginPassword; if it is non-empty it
 * is passed to submitVerify and the dialog is dismissed. An empty entry shows the shurudenglumima
 * string and leaves the dialog open.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.TextView;

import com.selrerix.yqxq.R;

class MyPersonalDialogConfirmListener implements View.OnClickListener {
    final MyPersonalActivity activity;
    private final TextView textView;

    MyPersonalDialogConfirmListener(MyPersonalActivity activity0, TextView textView0) {
        this.activity = activity0;
        textView = textView0;
    }

    public void onClick(View v) {
        activity.loginPassword = textView.getText().toString();
        if (activity.loginPassword != null && !"".equals(activity.loginPassword)) {
            activity.submitVerify(activity.loginPassword);
            activity.alertDialog.dismiss();
        } else {
            activity.showToast(activity.getResources().getString(R.string.shurudenglumima));
        }
    }
}
