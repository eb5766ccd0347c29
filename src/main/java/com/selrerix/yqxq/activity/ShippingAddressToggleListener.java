/*
 * Toggle for the address list's edit mode. It asks the adapter to redraw, then flips editMode and
 * swaps the button label between 完成 and 编辑.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

// 切换编辑状态
class ShippingAddressToggleListener implements View.OnClickListener {
	final ShippingAddressActivity activity;
	ShippingAddressToggleListener(ShippingAddressActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.adapter != null) {
			// The adapter redraw is only requested here; it runs after this click returns, so the
			// rows see the new editMode.
			activity.adapter.notifyDataSetChanged();
		}
		if (!activity.editMode) {
			activity.editMode = true;
			activity.editButton.setText("完成");
		} else {
			activity.editMode = false;
			activity.editButton.setText("编辑");
		}
	}
}
