/*
 * Handles a tap on an ECard product cell by marking it selected in the adapter, storing the
 * matching product on the activity and reloading the list.
 */
package com.selrerix.yqxq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selrerix.yqxq.model.PointsShopProductInfo;

class ECardItemClickListener implements AdapterView.OnItemClickListener {
    final ECardActivity activity;

    ECardItemClickListener(ECardActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent,
                            View view, int product, long id) {
        // Taps before productAdapter exists are ignored. The tapped position indexes productList,
        // so both must hold the products in the same order.
        if (this.activity.productAdapter != null) {
            this.activity.productAdapter.setSelectedPosition(product);
            this.activity.productAdapter.notifyDataSetChanged();
            this.activity.selectedProduct = ((PointsShopProductInfo) this.activity.productList.get(product));
            this.activity.loadProductList();
        }
    }
}
