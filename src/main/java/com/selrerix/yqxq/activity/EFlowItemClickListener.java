/*
 * Handles a tap on a flow product cell. It marks the cell selected, stores the product at that
 * position in productList and loads phone info for its code.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selrerix.yqxq.model.PointsShopProductInfo;

class EFlowItemClickListener implements AdapterView.OnItemClickListener {
    final EFlowActivity activity;

    EFlowItemClickListener(EFlowActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent,
                            View view, int product, long id) {
        // Taps are ignored until operatorAdapter exists, and the position must index productList.
        if (this.activity.operatorAdapter != null) {
            this.activity.operatorAdapter.setSelectedPosition(product);
            this.activity.operatorAdapter.notifyDataSetChanged();
            this.activity.productInfo = (PointsShopProductInfo) this.activity.productList.get(product);
            this.activity.loadPhoneInfo(this.activity.productInfo.productCode);
        }
    }
}
