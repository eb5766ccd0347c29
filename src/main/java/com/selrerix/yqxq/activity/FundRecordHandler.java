/*
 * Main-thread Handler that receives trade-history replies for FundRecordActivity and updates its
 * shared records list and list view. A msg.what of 0 carries a List of records, -1 carries an
 * error string, and 101 shows the R.string.shaohou text as a toast. Any other code does nothing
 * beyond the base Handler. How a list is merged depends on the activity's pageIndex, which must be
 * set before loadRecords is called, because it is read only when the reply arrives.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class FundRecordHandler extends Handler {
    final FundRecordActivity activity;

    FundRecordHandler(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Each handled code hides the loading overlay first, whether the request succeeded or
            // failed.
            this.activity.loadingLayout.setVisibility(View.GONE);
            List list = (List) msg.obj;
            // pageIndex 11 replaces the list after a pull refresh and 10 appends a further page.
            // Any other value, such as 0 from the query button, replaces the list and calls
            // showRecordList.
            if (this.activity.pageIndex == 11) {
                // Clearing first keeps the refreshed page 1 from being added after the rows
                // already shown.
                this.activity.records.clear();
                this.activity.records.addAll(list);
                // A null adapter skips only the redraw; records still holds the new rows.
                if (this.activity.recordAdapter != null) {
                    this.activity.recordAdapter.notifyDataSetChanged();
                }
                this.activity.listView.onRefreshComplete();
            } else if (this.activity.pageIndex == 10) {
                this.activity.records.addAll(list);
                if (this.activity.recordAdapter != null) {
                    // Unlike the refresh branch, this one hands the list to the adapter again with
                    // setHistories before redrawing.
                    this.activity.recordAdapter.setHistories(this.activity.records);
                    this.activity.recordAdapter.notifyDataSetChanged();
                }
                this.activity.listView.onLoadMoreComplete();
            } else {
                this.activity.records.clear();
                this.activity.records.addAll(list);
                this.activity.showRecordList();
            }
        } else if (msg.what == -1) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.handleError((String) msg.obj);
        } else if (msg.what == 101) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.message = this.activity.activityContext.getResources().getString(R.string.shaohou);
            this.activity.showToast(this.activity.message);
        }
        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (msg.what == -1 || msg.what == 101) {
            this.activity.listView.onLoadFailed(this.activity.pageIndex, this.activity.page);
        }
        super.handleMessage(msg);
    }
}
