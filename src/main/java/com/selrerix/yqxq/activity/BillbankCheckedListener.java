package com.selrerix.yqxq.activity;

import android.widget.CompoundButton;

/**
 * Stores the state of the "default card" checkbox on the activity as "Y" when checked and "N" when
 * not. The submit thread reads this value later.
 */
class BillbankCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final BillbankAddActivity activity;
	BillbankCheckedListener(BillbankAddActivity mybankaddatility){
		activity = mybankaddatility;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if(isChecked){
			activity.isDefault = "Y";
		}else{
			activity.isDefault = "N";
		}
	}

}
