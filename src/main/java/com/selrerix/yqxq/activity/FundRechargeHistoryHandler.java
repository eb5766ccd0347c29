/*
 * Applies recharge history pages to FundRechargeHistoryActivity. What 0 carries a List whose use
 * depends on activity.pageIndex. A value of 11 replaces the rows and ends the refresh state, 10
 * appends a further page and ends load-more, and any other value replaces the rows and builds the
 * list view. Errors hide the loading view, are reported, and then tell the list the load failed.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selrerix.yqxq.R;

import java.util.List;

class FundRechargeHistoryHandler extends Handler {
    final FundRechargeHistoryActivity activity;

    FundRechargeHistoryHandler(final FundRechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            final List newRechargeInfos = (List) msg.obj;
            // For example, with 20 rows shown and 10 new items, pageIndex 10 leaves 30 rows, while
            // pageIndex 11 leaves only the 10 new ones.
            if (activity.pageIndex == 11) {
                activity.histories.clear();
                activity.histories.addAll(newRechargeInfos);
                if (activity.historyAdapter != null) {
                    activity.historyAdapter.notifyDataSetChanged();
                }
                activity.listView.onRefreshComplete();// 刷新完成

            } else if (activity.pageIndex == 10) {
                activity.histories.addAll(newRechargeInfos);
                if (activity.historyAdapter != null) {
                    activity.historyAdapter.setHistories(activity.histories);
                    activity.historyAdapter.notifyDataSetChanged();
                }
                activity.listView.onLoadMoreComplete();// 刷新完成
            } else {
                activity.histories.clear();
                activity.histories.addAll(newRechargeInfos);
                activity.showHistoryList();
            }
        } else if(msg.what ==-1){
            activity.loadingLayout.setVisibility(View.GONE);
            final String msgInfo = (String)msg.obj;
            activity.handleError(msgInfo);
        }else if (msg.what==101) {
            activity.loadingLayout.setVisibility(View.GONE);
            //异常处理
            activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
            activity.showToast(activity.message);
        }

        // A failed refresh or load-more is ended, and a failed load-more gives back its page number.
        if (msg.what == -1 || msg.what == 101) {
            activity.listView.onLoadFailed(activity.pageIndex, activity.page);
        }
        super.handleMessage(msg);
    }
}
