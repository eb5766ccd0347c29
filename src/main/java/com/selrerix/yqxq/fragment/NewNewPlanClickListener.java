/*
 * Opens QiNewPlanActivity on click, passing the fragment's topPlan as a serializable extra.
 */
package com.selrerix.yqxq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.QiNewPlanActivity;

class NewNewPlanClickListener implements View.OnClickListener {
	private final QiNewFragment fragment;

	NewNewPlanClickListener(QiNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, QiNewPlanActivity.class);
		Bundle bundle = new Bundle();
		// The plan is stored under the key "iceCreamPlan", so renaming this key breaks any reader
		// of that extra.
		bundle.putSerializable("iceCreamPlan", fragment.topPlan);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
