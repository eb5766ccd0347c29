/*
 * Finishes QiEnjoyPlanActivity when the view this listener is attached to is clicked.
 */
package com.selrerix.yqxq.activity;

import android.view.View;

class QiEnjoyPlanCloseListener implements View.OnClickListener{

    final QiEnjoyPlanActivity activity;

    QiEnjoyPlanCloseListener(QiEnjoyPlanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
