/*
 * Click handler that reads the code typed into a TextView, hands it to
 * FragmentConponActivity.fetchData and then dismisses the activity's exchange dialog.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.TextView;

class ExchangeSubmitListener implements View.OnClickListener {
    final FragmentConponActivity activity;
    private final TextView codeView;

    ExchangeSubmitListener(final FragmentConponActivity activity, final TextView view) {
        this.activity = activity;
        this.codeView = view;
    }

    @Override
    public void onClick(final View v) {
        final String code = codeView.getText().toString();
        // An empty entry shows a prompt toast and returns early, so the dialog stays open and
        // fetchData is not called.
        if(code==null||"".equals(code)){
            activity.showToast("请输入兑换码");
            return;
        }
        // 提交兑换码
        activity.fetchData(code);
        activity.exchangeDialog.dismiss();
    }
}
