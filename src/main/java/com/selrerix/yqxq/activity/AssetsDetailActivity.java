/*
 * Shows the logged-in customer's funds: available, frozen, due-in and expected income, as text and
 * as a pie chart. onCreate wires the back button and views, then loadAssets sends a logged-out
 * user to LoginActivity or, with a network, starts AssetsDetailLoadThread. updateAmounts reads
 * ServerApi.loginCustInfo and turns each part into a share of the total. It keeps the shares in
 * fields that buildPieData turns into chart entries and colors, and setupChart applies that data
 * to the chart.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.l;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.NetworkUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * @description 资金详情
 * 
 **/
public class AssetsDetailActivity extends BaseActivity {

	private LinearLayout backButtonLayout;
	private TextView usableAmountText;
	PieChart pieChart;
	private TextView frozenText;
	private TextView dueInText;
	private TextView incomeText;
	private TextView amountText;

	/**
	 * Cleared when the total is zero or less; the chart then shows one full slice in the default
	 * color.
	 */
	private boolean hasBalance = true;
	float usableRatio = 0;
	float frozenRatio = 0;
	float dueInRatio = 0;
	float incomeRatio = 0;

	/**
	 * Keeps at most four decimals with a dot separator in every locale, so Float.valueOf can parse
	 * the result back.
	 */
	private DecimalFormat ratioFormat = new DecimalFormat(".####", new DecimalFormatSymbols(Locale.US));

	Handler handler = new AssetsDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_detail);
		backButtonLayout = (LinearLayout) findViewById(R.id.btnBack);
		backButtonLayout.setOnClickListener(new AssetsDetailBackListener(this));
		initViews();
		loadAssets();
	}

	private void initViews() {
		usableAmountText = (TextView) findViewById(R.id.textView1);
		frozenText = (TextView) findViewById(R.id.textView2);
		dueInText = (TextView) findViewById(R.id.textView3);
		incomeText = (TextView) findViewById(R.id.textView4);
		amountText = (TextView) findViewById(R.id.textView0);
	}

	/**
	 * 我的资金：计算各项占总金额的比率并显示金额
	 */
	final void updateAmounts() {
		// Each amount string goes through Float.valueOf, which throws on null or non-numeric text.
		double total = parseRatio(ServerApi.loginCustInfo.amount);
		double usableAmount = parseRatio(ServerApi.loginCustInfo.usableAmount);
		double dueInAmount = parseRatio(ServerApi.loginCustInfo.dueInAmount);
		double frozenCapital = parseRatio(ServerApi.loginCustInfo.frozenCapital);
		// Guards calcRatio against dividing by a zero total.
		if (total > 0) {
			usableRatio = calcRatio(total, usableAmount);
			frozenRatio = calcRatio(total, frozenCapital);
			dueInRatio = calcRatio(total, dueInAmount);
			// Income takes the remainder, so the four shares sum to 1: total 1000, available 500,
			// frozen 100 and due-in 300 give 0.5, 0.1, 0.3 and about 0.1.
			incomeRatio = 1 - usableRatio - frozenRatio - dueInRatio;

		} else {
			hasBalance = false;
			// The other shares keep their earlier values, which buildPieData does not read in this
			// case.
			usableRatio = 1;
		}
		usableAmountText.setText(ServerApi.loginCustInfo.usableAmount);
		frozenText.setText(ServerApi.loginCustInfo.frozenCapital);
		dueInText.setText(ServerApi.loginCustInfo.dueInAmount);
		incomeText.setText(ServerApi.loginCustInfo.expectedIncome);
		amountText.setText(ServerApi.loginCustInfo.amount);
	}

	/**
	 * 计算比率
	 */
	public float calcRatio(double total, double amount) {
		// Rounds to four places through the string form: 1 / 3 formats as ".3333" and parses back
		// as 0.3333.
		String ratioStr = ratioFormat.format((amount / total));
		return parseRatio(ratioStr);
	}

	public float parseRatio(String rs) {
		return Float.valueOf(rs);
	}

	void setupChart(PieChart pChart, p data) {
		pChart.a(true);
		pChart.f(65f);
		pChart.g(64f);
		pChart.b("");
		pChart.c(false);
		pChart.b(getResources().getColor(R.color.bg));
		pChart.h(90f);
		pChart.f(false);
		pChart.e(false);
		pChart.e("Quarterly Revenue");
		pChart.a(data);
		com.github.mikephil.charting.c.c_2 cLegend = pChart.ab();
		cLegend.a(com.github.mikephil.charting.c.c_2.b_2.RIGHT_OF_CHART);
		cLegend.b(7f);
		cLegend.f(5f);
		cLegend.d(false);

		pChart.b(1000, 1000);

	}

	/**
	 * Builds count empty labels and one entry per share, indexed 0 to 3 in the same order as the
	 * four colors, so entries and colors must stay aligned.
	 */
	p buildPieData(int count, float range) {
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			xVals.add("");
		}

		// y vals 1
		ArrayList<l> yVals1 = new ArrayList<l>();
		// With no balance only the available share, set to 1, is added, paired with the single
		// default color below.
		if (!hasBalance) {
			yVals1.add(new l((float) usableRatio, 0));
		} else {
			yVals1.add(new l((float) usableRatio, 0));
			yVals1.add(new l((float) frozenRatio, 1));
			yVals1.add(new l((float) dueInRatio, 2));
			yVals1.add(new l((float) incomeRatio, 3));

		}
		q set1 = new q(yVals1, "");
		set1.a(0f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		if (!hasBalance) {
			colors.add(getResources().getColor(R.color.moren));
		} else {

			colors.add(getResources().getColor(R.color.yueyanse));
			colors.add(getResources().getColor(R.color.dongjiejine));
			colors.add(getResources().getColor(R.color.daishoubenjin));
			colors.add(getResources().getColor(R.color.daishoulixi));

		}
		set1.a(colors);
		float scale = getResources().getDisplayMetrics().densityDpi / 160f * 5f;
		set1.b(0f);
		p d = new p(xVals, set1);
		return d;
	}

	/**
	 * 未登录时跳转登录页，否则在网络可用时加载资金数据
	 */
	public void loadAssets()

	{
		boolean isLogin = AppContext.getInstance().isActive();

		// A logged-out user is sent to login and no load starts; this activity stays beneath it.
		if (!isLogin) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			return;
		} else {
			boolean netStatus = NetworkUtil.isNetworkAvailable(this);
			if (!netStatus) {
				showToast("网络连接失败，请检查您的网络");
			} else {

				new AssetsDetailLoadThread(this).start();
			}
		}
	}
}
