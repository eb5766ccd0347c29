/*
 * Back button listener that leaves the add/edit address screen by finishing its activity.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

// 退出
class ShippingPlusAddressBackListener implements View.OnClickListener {
    final ShippingPlusAddressActivity activity;
    ShippingPlusAddressBackListener(final ShippingPlusAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
