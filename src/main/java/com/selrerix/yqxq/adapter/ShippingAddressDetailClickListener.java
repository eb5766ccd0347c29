package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.ShippingAddressDetailActivity;
import com.selrerix.yqxq.model.PurchaseCust;

/**
 * Opens ShippingAddressDetailActivity for one PurchaseCust, passing it serialized under
 * "mPurchaseCust" and its PLAN_NAME as a separate "PLAN_NAME" string extra. It starts the activity
 * through PurchaseCustAdapter's package-visible context.
 */
class ShippingAddressDetailClickListener implements View.OnClickListener {
		final PurchaseCustAdapter adapter;
		private final PurchaseCust cust;

		ShippingAddressDetailClickListener(PurchaseCustAdapter adapter, PurchaseCust cust) {
			this.adapter = adapter;
			this.cust = cust;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(adapter.context,ShippingAddressDetailActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("mPurchaseCust", cust);
			mIntent.putExtra("PLAN_NAME", cust.PLAN_NAME);
			mIntent.putExtras(mBundle);
			adapter.context.startActivity(mIntent);
		}
	}
