/*
 * Applies AssetsDetailActivity's server replies on the UI thread. What 1 refreshes the amounts and
 * redraws the pie chart, -1 passes the error text to handleError, and 101 shows the
 * R.string.shaohou text as a toast.
 */
package com.selrerix.yqxq.activity;

import android.os.Handler;
import android.os.Message;

import com.github.mikephil.charting.charts.PieChart;
import com.selrerix.yqxq.R;

class AssetsDetailHandler extends Handler {

	final AssetsDetailActivity activity;
	
	AssetsDetailHandler(AssetsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 刷新界面
			activity.updateAmounts();
			// The chart view is looked up again on every refresh and stored in pieChart before
			// setupChart uses it.
			activity.pieChart = (PieChart) activity.findViewById(R.id.spread_pie_chart);
			com.github.mikephil.charting.d.p data = activity.buildPieData(4, 100.0F);
			data.a(false);
			activity.setupChart(activity.pieChart, data);

		} else if (msg.what == -1) {
			String str = (String) msg.obj;
			activity.handleError(str);
		} else if (msg.what == 101) {
			activity.message = activity.activityContext.getResources().getString(R.string.shaohou);
			activity.showToast(activity.message);
		}
		// Other what codes reach only the platform's default, which does nothing.
		super.handleMessage(msg);
	}

}
