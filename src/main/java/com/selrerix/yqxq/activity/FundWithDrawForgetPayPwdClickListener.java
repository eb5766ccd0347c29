/*
 * Click listener that opens ForgetPayPwdActivity on top of the withdrawal screen, which keeps
 * running underneath and is shown again on back.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.view.View;

class FundWithDrawForgetPayPwdClickListener implements View.OnClickListener {
    final FundWithDrawActivity activity;

    FundWithDrawForgetPayPwdClickListener(FundWithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, ForgetPayPwdActivity.class));
    }
}
