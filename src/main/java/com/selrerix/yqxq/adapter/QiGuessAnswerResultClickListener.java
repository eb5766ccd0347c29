package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.QiGuessAnswerResultActivity;
import com.selrerix.yqxq.model.PurchaseCust;

/**
 * Opens QiGuessAnswerResultActivity for one PurchaseCust, passed serialized under "mPurchaseCust".
 * It uses PurchaseCustAdapter's package-visible context to start the activity, with no "flag"
 * extra unlike the answer screen.
 */
class QiGuessAnswerResultClickListener implements View.OnClickListener {
		final PurchaseCustAdapter adapter;
		private final PurchaseCust cust;

		QiGuessAnswerResultClickListener(PurchaseCustAdapter adapter, PurchaseCust cust) {
			this.adapter = adapter;
			this.cust = cust;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(adapter.context,QiGuessAnswerResultActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("mPurchaseCust", cust);
			mIntent.putExtras(mBundle);
			adapter.context.startActivity(mIntent);
		}
	}
