/*
 * Fetches plan details off the UI thread and sends the reply to activity.handler. It passes
 * activity.iceCreamPlan as it stands when run starts.
 */
package com.selrerix.yqxq.activity;

import com.selrerix.yqxq.api.ServerApi;

class QiEnjoyPlanRequestThread extends Thread{

    final QiEnjoyPlanActivity activity;

    QiEnjoyPlanRequestThread(QiEnjoyPlanActivity activity){
        this.activity = activity;
    }

    public void run() {
        ServerApi.querySurpriseEnjoyDetail(activity.iceCreamPlan, activity.handler);
    }

}
