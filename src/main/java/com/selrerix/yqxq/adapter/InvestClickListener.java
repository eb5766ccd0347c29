/*
 * Opens QiGuessAnswerActivity when a PurchaseCust row's button is clicked. The row's object is
 * passed serialized under "mPurchaseCust" and the string "invest" under "flag". The activity is
 * started through the adapter's context, so PurchaseCustAdapter.context must stay package-visible.
 */
package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.QiGuessAnswerActivity;
import com.selrerix.yqxq.model.PurchaseCust;

class InvestClickListener implements View.OnClickListener {
		final PurchaseCustAdapter adapter;
		private final PurchaseCust cust;

		InvestClickListener(PurchaseCustAdapter adapter, PurchaseCust cust) {
			this.adapter = adapter;
			this.cust = cust;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(adapter.context,QiGuessAnswerActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("mPurchaseCust", cust);
			mIntent.putExtras(mBundle);
			mIntent.putExtra("flag", "invest");
			adapter.context.startActivity(mIntent);
		}
	}
