/*
 * Applies a carrier choice made in a dialog on ETelephoneChargeActivity. It sets the region code
 * and the label, then replaces productList with that carrier's products from subTypeInfo. It
 * selects the first cell, loads that product's phone info and closes the dialog. One listener is
 * built per carrier name, together with the dialog it belongs to.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.view.View;

import com.selrerix.yqxq.model.PointsShopProductInfo;

class ETelephoneCarrierSelectListener implements View.OnClickListener {
    private final String carrierName;
    private final Dialog dialog;
    final ETelephoneChargeActivity activity;

    ETelephoneCarrierSelectListener(ETelephoneChargeActivity activity, String carrierName, Dialog dialog) {
        this.activity = activity;
        this.carrierName = carrierName;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // A name missing from OPERATOR_CODES leaves phoneRegion null.
        this.activity.phoneRegion = (String) ETelephoneChargeActivity.OPERATOR_CODES.get(this.carrierName);
        this.activity.operatorView.setText(this.carrierName);
        // This needs subTypeInfo, which ETelephoneMessageHandler fills on message 3. A name
        // matching none of the three labels keeps the old list, but the selection still resets to
        // 0.
        if (this.carrierName.equals("中国移动")) {
            this.activity.productList.clear();
            this.activity.productList.addAll(this.activity.subTypeInfo.map.get("yiDong"));
            this.activity.operatorAdapter.setProducts(this.activity.productList);
        }
        if (this.carrierName.equals("中国联通")) {
            this.activity.productList.clear();
            this.activity.productList.addAll(this.activity.subTypeInfo.map.get("lianTong"));
            this.activity.operatorAdapter.setProducts(this.activity.productList);
        }
        if (this.carrierName.equals("中国电信")) {
            this.activity.productList.clear();
            this.activity.productList.addAll(this.activity.subTypeInfo.map.get("dianXin"));
            this.activity.operatorAdapter.setProducts(this.activity.productList);
        }
        this.activity.operatorAdapter.setSelectedPosition(0);
        this.activity.operatorAdapter.notifyDataSetChanged();
        // With an empty list, productInfo keeps its earlier value and no load starts, and the
        // dialog is still dismissed.
        if (this.activity.productList.size() > 0) {
            this.activity.productInfo = (PointsShopProductInfo) this.activity.productList.get(0);
            this.activity.loadPhoneInfo(this.activity.productInfo.productCode);
        }
        this.dialog.dismiss();
    }
}
