/*
 * Turns results posted to EFlowActivity into screen updates, keyed by message.what, and every
 * handled code first hides loadingLayout. Code 0 carries a String for showIntegralNeed, 1 shows
 * points, and 2 shows a success toast and reloads points. Code 3 carries the product sub-type
 * data, -1 carries an error string for handleError, and 101 shows the shaohou resource string;
 * other codes do nothing.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.PointsShopProductInfo;
import com.selrerix.yqxq.model.PointsShopProductSubTypeInfo;

class EFlowMessageHandler extends Handler {
    final EFlowActivity activity;

    EFlowMessageHandler(EFlowActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            this.activity.showIntegralNeed((String) message.obj);
        } else if (message.what == 1) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            this.activity.showPoints();
        } else if (message.what == 2) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            this.activity.showToast("充值成功");
            this.activity.reloadPoints();
        } else if (message.what == 3) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            // Code 3 builds the first grid. It appends the list stored under key yiDong and sets
            // phoneRegion to yd to match. It then loads the first product's phone info when the
            // list is not empty.
            this.activity.subTypeInfo = (PointsShopProductSubTypeInfo) message.obj;
            this.activity.productList.addAll(this.activity.subTypeInfo.map.get("yiDong"));
            this.activity.phoneRegion = "yd";
            this.activity.setupProductGrid(this.activity.productList);
            if (this.activity.productList.size() > 0) {
                this.activity.productInfo = (PointsShopProductInfo) this.activity.productList.get(0);
                this.activity.loadPhoneInfo(this.activity.productInfo.productCode);
            }
        } else if (message.what == -1) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            String error = (String) message.obj;
            this.activity.handleError(error);
        } else if (message.what == 101) {
            this.activity.loadingLayout.setVisibility(ProgressBar.GONE);
            this.activity.message = this.activity.getResources().getString(R.string.shaohou);
            this.activity.showToast(this.activity.message);
        }
    }
}
