/*
 * Opens the service agreement screen for the fragment's current plan.
 */
package com.selrerix.yqxq.fragment;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.activity.ServiceAgreementActivity;

class DetailPlanIntroduceAgreementClickListener implements View.OnClickListener {
    final DetailPlanIntroduceFragment fragment;

    DetailPlanIntroduceAgreementClickListener(DetailPlanIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ServiceAgreementActivity.class);
        // Passes the plan type under the "PLAN_TYPE" key so the agreement screen can tell which
        // plan it belongs to.
        intent.putExtra("PLAN_TYPE", fragment.plan.PLAN_TYPE);
        fragment.startActivity(intent);
    }
}
