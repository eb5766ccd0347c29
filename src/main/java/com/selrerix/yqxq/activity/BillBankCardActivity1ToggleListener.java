/*
 * Toggle for the bank card list's edit mode. It asks the adapter to redraw, then flips isEditMode
 * and resets the edit label.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class BillBankCardActivity1ToggleListener implements View.OnClickListener {
	final BillBankCardActivity1 activity;
	
	BillBankCardActivity1ToggleListener(final BillBankCardActivity1 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The redraw is only requested here and runs later on the main loop, by which time the
		// rows read the new mode.
		if (activity.bankAdapter != null) {
			activity.bankAdapter.notifyDataSetChanged();
		}
		if (!activity.isEditMode) {
			activity.isEditMode = true;
			activity.editTextView.setText("");
		} else {
			activity.isEditMode = false;
			activity.editTextView.setText("");
		}
	}
}
