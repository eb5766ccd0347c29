/*
 * Text watcher on the withdrawal amount field that keeps amounts with at most two decimals and
 * rolls back any other edit. Every change first resets the shown actual amount and fee to "0.00".
 * An accepted amount calls onAmountChanged.
 */
package com.selrerix.yqxq.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

class FundWithDrawAmountWatcher implements TextWatcher {
    public EditText amountInput;
    final FundWithDrawActivity activity;
    private String lastText;

    FundWithDrawAmountWatcher(FundWithDrawActivity activity) {
        this.activity = activity;
        this.amountInput = activity.moneyInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastText = s.toString();
        this.activity.realityMoneyText.setText("0.00");
        this.activity.feeText.setText("0.00");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Empty text, a lone "-" and text whose only "." is at the end are left unchecked so the
        // user can finish typing. For example, "12." passes as typed, while "1.2." is checked,
        // fails and is rolled back.
        if (!text.equals("") && !text.equals("-") && (!text.endsWith(".") || text.indexOf(".") != text.length() - 1)) {
            // The pattern allows an optional minus, then 0 or a number without a leading zero,
            // then one or two decimals: "0.5" and "120.25" match, but "012" and "1.234" do not.
            Pattern p = Pattern.compile("^(-)?(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
            // The watcher is removed while it may rewrite the text, so its own setText does not
            // trigger it again.
            this.amountInput.removeTextChangedListener(this);
            if (p.matcher(text).matches()) {
                this.activity.onAmountChanged();
            } else {
                // restore the text from before the invalid edit
                this.amountInput.setText(this.lastText);
                this.amountInput.setSelection(this.lastText.length());
            }
            this.amountInput.addTextChangedListener(this);
        }
    }
}
