/*
 * Applies QiEnjoyPlanActivity's server replies on the UI thread. What 0 replaces iceCreamPlan with
 * the returned plan and redraws, -1 forwards the error text, and 101 shows the R.string.shaohou
 * text.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.IceCreamPlan;

class QiEnjoyPlanHandler extends Handler{

    final QiEnjoyPlanActivity activity;

    QiEnjoyPlanHandler(QiEnjoyPlanActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // This replaces the plan object that QiEnjoyPlanRequestThread passed to the query, so
            // the refresh shows the server's copy.
            activity.iceCreamPlan = (IceCreamPlan) msg.obj;

            // 刷新界面
            activity.refreshPlanInfo();

        } else if (msg.what == -1) {
            String str = (String) msg.obj;
            activity.handleError(str);
        } else if (msg.what == 101) {
            activity.message = activity.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }
        super.handleMessage(msg);
    }

}
