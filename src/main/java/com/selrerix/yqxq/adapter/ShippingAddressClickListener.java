package com.selrerix.yqxq.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selrerix.yqxq.activity.ShippingAddressActivity;
import com.selrerix.yqxq.model.PurchaseCust;

/**
 * Opens ShippingAddressActivity for one PurchaseCust. It carries "key" set to "buyQiEnjoySuccess",
 * "flag" set to "invest", and the holding serialized under "mPurchaseCust", and starts through
 * PurchaseCustAdapter's context. The keys differ, so the order of the puts does not matter.
 */
class ShippingAddressClickListener implements View.OnClickListener {
		final PurchaseCustAdapter adapter;
		private final PurchaseCust cust;

		ShippingAddressClickListener(PurchaseCustAdapter adapter, PurchaseCust cust) {
			this.adapter = adapter;
			this.cust = cust;
		}

		@Override
		public void onClick(View v) {
			Intent mIntent = new Intent(adapter.context,ShippingAddressActivity.class);
			mIntent.putExtra("key", "buyQiEnjoySuccess");
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("mPurchaseCust", cust);
			mIntent.putExtras(mBundle);
			mIntent.putExtra("flag", "invest");
			adapter.context.startActivity(mIntent);
		}
	}
