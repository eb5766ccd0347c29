/*
 * Handles the buy tap on the safety-measures page. It walks the same checks as the introduction
 * pages: plan states 2 to 5 give a toast, then login, the newbie rule and identity verification.
 * Only a user who clears all of them goes on to openBuyAndFinish on the host activity.
 */
package com.selrerix.yqxq.fragment;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentProductDetailActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.api.ServerApi;

class DetailSafeMeasureClickListener implements View.OnClickListener {
    final DetailSafeMeasureFragment fragment;

    DetailSafeMeasureClickListener(DetailSafeMeasureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The first matching branch wins, so a sold-out plan never reaches the login check.
        if (fragment.plan.STATE == 2) {
            fragment.showToast("该计划已售罄，请选择其他产品");
        } else if (fragment.plan.STATE == 3) {
            fragment.showToast("该计划已流标，请选择其他产品");
        } else if (fragment.plan.STATE == 4) {
            fragment.showToast("该计划还款中，请选择其他产品");
        } else if (fragment.plan.STATE == 5) {
            fragment.showToast("该计划已结单，请选择其他产品");
        } else if (!AppContext.getInstance().isActive()) {
            // Starts the login screen and leaves; nothing here resumes the purchase afterwards.
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            fragment.startActivity(intent);
        } else if (fragment.plan.PLAN_TYPE.equals("NEWBIE_PLAN") && ServerApi.loginCustInfo.expired) {
            fragment.text = fragment.getResources().getString(R.string.register15);
            fragment.showToast(fragment.text);
        } else {
            // An empty string counts as missing as well as null. On the buy path the host activity
            // must be a FragmentProductDetailActivity or the cast throws.
            if (ServerApi.loginCustInfo.idCardNo == null || "".equals(ServerApi.loginCustInfo.idCardNo)) {
                //弹出提示框要求去认证
                String msg = fragment.context.getResources().getString(R.string.renz);
                fragment.presenter.showConfirmDialog(fragment.activity, msg, "去认证", "取消");
            } else {
                ((FragmentProductDetailActivity) fragment.getActivity()).openBuyAndFinish();
            }
        }
    }
}
