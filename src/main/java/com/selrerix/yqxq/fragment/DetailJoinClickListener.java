/*
 * Handles the join button on a plan detail page, picking one outcome from the plan state and the
 * logged-in customer's data. A closed plan state ends in a toast. Otherwise the user is sent to
 * login, warned, sent to buying, or asked to verify identity.
 */
package com.selrerix.yqxq.fragment;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentProductDetailActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;

class DetailJoinClickListener implements View.OnClickListener {
	final DetailJoinRecordFragment fragment;

	DetailJoinClickListener(DetailJoinRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		// STATE values 2 to 5 each block buying with their own toast. Any other value goes on to
		// the login checks.
		if (fragment.plan.STATE == 2) {
			fragment.showToast("该计划已售罄，请选择其他产品");
		} else if (fragment.plan.STATE == 3) {
			fragment.showToast("该计划已流标，请选择其他产品");
		} else if (fragment.plan.STATE == 4) {
			fragment.showToast("该计划还款中，请选择其他产品");
		} else if (fragment.plan.STATE == 5) {
			fragment.showToast("该计划已结单，请选择其他产品");
		} else {
			// A user who is not active is sent to LoginActivity, and nothing else happens on this
			// tap.
			if (!AppContext.getInstance().isActive()) {
				Intent intent = new Intent(fragment.activity, LoginActivity.class);
				fragment.startActivity(intent);
			} else {
				// A newbie plan is refused once the customer is marked expired. A non-null,
				// non-empty ID card number goes straight to buying, and that cast needs the host
				// activity to be FragmentProductDetailActivity.
				if (fragment.plan.PLAN_TYPE.equals("NEWBIE_PLAN") && ServerApi.loginCustInfo.expired) {
					fragment.text = fragment.getResources().getString(R.string.register15);
					fragment.showToast(fragment.text);
				} else if (ServerApi.loginCustInfo.idCardNo != null && !"".equals(ServerApi.loginCustInfo.idCardNo)) {
					((FragmentProductDetailActivity) fragment.getActivity()).openBuyAndFinish();
				} else {
					// With no ID card number on file, certificationState is reset to 0 before the
					// verify-or-cancel dialog is shown.
					fragment.certificationState = 0;
					String text = fragment.context.getResources().getString(R.string.renz);
					fragment.presenter.showConfirmDialog(fragment.activity, text, "去认证", "取消");
				}
			}
		}

	}

}
