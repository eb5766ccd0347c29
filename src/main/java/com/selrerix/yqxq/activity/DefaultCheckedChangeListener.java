/*
 * Listener for the default address switch on the add/edit screen. It writes the switch state into
 * the activity's defaultFlag, which the save thread then sends.
 */
package com.selrerix.yqxq.activity;

import android.widget.CompoundButton;

// 默认
class DefaultCheckedChangeListener implements
        CompoundButton.OnCheckedChangeListener {

     final ShippingPlusAddressActivity activity;
    DefaultCheckedChangeListener(final ShippingPlusAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked becomes "0" and unchecked becomes "1"; the address list's submit check counts
        // isDefault "0" as a default.
        if (isChecked == true) {
            activity.defaultFlag = "0";
        } else {
            activity.defaultFlag = "1";
        }
    }
}
