/*
 * Routes results for FundRechargeActivity_fuyou by what code. 0 starts a fuyou recharge from a
 * Recharge object. 1 shows the balance. 2 confirms success and refreshes the account. 3 loads bank
 * and balance data from a WithDraw. -1 and 101 report errors. Every branch first hides
 * loadingLayout, so any handled reply ends the loading view.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.Recharge;
import com.selrerix.yqxq.model.WithDraw;

class FundRechargeFuyouHandler extends Handler {
    final FundRechargeActivity_fuyou activity;

    FundRechargeFuyouHandler(final FundRechargeActivity_fuyou activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0){
            activity.loadingLayout.setVisibility(View.GONE);
            final Recharge rechargeInfo = (Recharge) msg.obj;
            activity.startFuyouRecharge(rechargeInfo);
        } else if (msg.what == 1) {
            activity.loadingLayout.setVisibility(View.GONE);
            // The balance comes from the static ServerApi.loginCustInfo, not from the message, so
            // it shows whatever that object last held.
            activity.balanceText.setText(ServerApi.loginCustInfo.usableAmount);
        } else if (msg.what == 2) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.showToast("充值成功");
            // The amount field is emptied and its hint restored, so the next recharge starts from
            // a blank entry.
            activity.rechargeMoneyEdit.setText("");
            activity.rechargeMoneyEdit.setHint(activity.getResources().getString(R.string.chongzhijine));
            activity.refreshAccount();
        } else if (msg.what == 3) {
            activity.loadingLayout.setVisibility(View.GONE);
            // withDrawInfo is stored on the activity before loadBankInfo and showBankAndBalance
            // run.
            activity.withDrawInfo = (WithDraw) msg.obj;
            activity.loadBankInfo();
            activity.showBankAndBalance();
        } else if(msg.what == -1){
            // 创建充值交易时或确认充值时后台请求失败
            activity.loadingLayout.setVisibility(View.GONE);
            final String msgInfo = (String) msg.obj;
            activity.handleError(msgInfo);
        } else if (msg.what == 101) {
            activity.loadingLayout.setVisibility(View.GONE);
            //异常处理
            activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }

        super.handleMessage(msg);
    }
}
