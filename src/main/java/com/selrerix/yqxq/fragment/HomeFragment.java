/*
 * Builds the home screen: an auto-scrolling banner carousel, four shortcut tiles and a list of
 * plan rows, shown in one of three panels (content, no network, no data). onCreateView binds the
 * views and adds the fragment to NetBroadcastReceiver's listener list, which onDestroyView removes
 * it from. If ServerApi.banners already holds entries, it builds the carousel at once; otherwise
 * it calls loadPlans. Every onResume, and every return from hidden, runs refreshData, which checks
 * connectivity and starts a HomeLoadThread. showPlans tags each row and its button with its plan
 * so openPlanDetail can hand the plan to QiNewPlanActivity. The host activity must implement
 * TabSwitchListener, which onAttach enforces.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentInviteActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.NetBroadcastReceiver;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.activity.WebViewShowActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.banner.BannerAdapter;
import com.selrerix.yqxq.banner.CircleFlowIndicator;
import com.selrerix.yqxq.banner.ViewFlow;
import com.selrerix.yqxq.model.BannerView;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.NetworkTypeUtil;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;
import com.selrerix.yqxq.util.Sha1Digest;
import com.selrerix.yqxq.widget.MyScrollView;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HomeFragment extends BaseFragment implements View.OnClickListener,
		NetBroadcastReceiver.NetworkChangeListener {

	// 控件
	private LinearLayout qiNewLayout, qiGuessLayout, qiHappyLayout,
			qiEnjoyLayout, noNetLayout, planItemView, productList,
			noDataLayout;
	private TextView promptText;
	private ScrollView mScrollView;
	private CircleFlowIndicator flowIndicator;
	RelativeLayout loadingLayout;
	private ViewFlow viewFlow;
	/**
	 * The three banner lists are parallel: index i of each comes from the same BannerView.
	 * collectBanners replaces all three together.
	 */
	ArrayList<String> bannerImageUrls = new ArrayList<String>();
	ArrayList<String> bannerLinkUrls = new ArrayList<String>();
	ArrayList<String> bannerTitles = new ArrayList<String>();

	private LayoutInflater inflater;
	TabSwitchListener tabListener;
	Handler handler6 = new HomeHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lay1, container, false);
		bindViews(view);
		qiNewLayout.setOnClickListener(this);
		qiGuessLayout.setOnClickListener(this);
		qiHappyLayout.setOnClickListener(this);
		qiEnjoyLayout.setOnClickListener(this);
		noNetLayout.setOnClickListener(this);
		// The listener list is reached through the class, so it is static; the matching remove in
		// onDestroyView stops a fragment whose view is gone from being notified.
		NetBroadcastReceiver.listeners.add(this);
		// Banners cached from an earlier load are reused at once. With none cached, the carousel
		// is left empty here and only the plan load starts.
		if (ServerApi.banners.size() > 0) {
			collectBanners();
			setupBanner(bannerImageUrls);
		} else {
			loadPlans();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		NetBroadcastReceiver.listeners.remove(this);
		super.onDestroyView();
	}

	private View.OnClickListener planItemListener = new View.OnClickListener() {
		public void onClick(View v) {
			openPlanDetail((LinearLayout) v);
		}
	};
	/* 抢钱按钮转详情监听事件 */
	private View.OnClickListener planItemButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			openPlanDetail((View) v.getParent());
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the data is reloaded each time the screen comes back, not only
		// on first creation.
		refreshData();
	}

	private void bindViews(View view) {
		// The view is looked up as MyScrollView but kept in a ScrollView field, since only
		// visibility is changed later.
		mScrollView = (MyScrollView) view.findViewById(R.id.mScrollView);
		noNetLayout = (LinearLayout) view.findViewById(R.id.noNetLayout);
		noDataLayout = (LinearLayout) view.findViewById(R.id.noDataLayout);
		promptText = (TextView) view.findViewById(R.id.promptText);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);
		productList = (LinearLayout) view.findViewById(R.id.product_list);
		qiNewLayout = (LinearLayout) view.findViewById(R.id.qi_new);
		qiGuessLayout = (LinearLayout) view.findViewById(R.id.qi_guess);
		qiHappyLayout = (LinearLayout) view.findViewById(R.id.qi_happy);
		qiEnjoyLayout = (LinearLayout) view.findViewById(R.id.qi_enjoy);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noNetLayout:
			refreshData();
			break;
		case R.id.qi_new:
			// Both shortcut pages are built on AppContext's statusText as the base address;
			// openWebPage then strips "/yqxqrest" from the joined string.
			openWebPage(
					AppContext.getInstance().statusText + "/static/mobile/platfrombg_safe/platformbg.html",
					"平台背景");
			break;
		case R.id.qi_guess:
			openWebPage(
					AppContext.getInstance().statusText + "/static/mobile/platfrombg_safe/safe.html",
					"安全保障");
			break;
		case R.id.qi_happy:
			// When active is false, the user goes to LoginActivity; otherwise the tile opens the
			// invite screen.
			if (!AppContext.getInstance().active) {
				Intent intent = new Intent();
				intent.setClass(activity, LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, FragmentInviteActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.qi_enjoy:
			// Position 3 is passed to the host activity, which chooses the tab; the fragment does
			// not switch tabs itself.
			tabListener.onTabSelected(3);
			break;
		}
	}

	/**
	 * Rebuilds the plan list from scratch, one inflated home_item row per plan and in list order.
	 */
	void showPlans(List<IceCreamPlan> plans) {
		// Old rows are cleared first, so repeated calls do not stack duplicates. An empty list
		// leaves the area blank.
		productList.removeAllViews();
		if (plans.size() == 0)
			return;
		inflater = LayoutInflater.from(context);
		for (int i = 0; i < plans.size(); i++) {
			IceCreamPlan plan = plans.get(i);
			// Inflated with a null parent, so layout_ attributes on the row's root are not applied
			// before addView.
			planItemView = (LinearLayout) inflater.inflate(R.layout.home_item,
					null);
			productList.addView(planItemView);
			PlanViewHolder viewHolder = new PlanViewHolder();
			viewHolder.planNameText = (TextView) planItemView
					.findViewById(R.id.planName);
			viewHolder.idText = (TextView) planItemView.findViewById(R.id.id);
			viewHolder.yearIncomeText = (TextView) planItemView
					.findViewById(R.id.nianShouyi);
			viewHolder.limitText = (TextView) planItemView
					.findViewById(R.id.limit);
			viewHolder.unitText = (TextView) planItemView
					.findViewById(R.id.tianTextView);
			viewHolder.loginButton = (Button) planItemView
					.findViewById(R.id.btn_login);
			viewHolder.progressText = (TextView) planItemView
					.findViewById(R.id.progressTextView);
			viewHolder.progressBar = (ProgressBar) planItemView
					.findViewById(R.id.ProgressBar);
			viewHolder.lineView = (View) planItemView
					.findViewById(R.id.lineView);

			viewHolder.planNameText.setText(plan.planName);
			viewHolder.idText.setText(plan.id);
			viewHolder.limitText.setText(plan.periodLock);
			// The rate text depends on the plan type. NEWBIE_PLAN counts in days and shows only
			// planRate through multiplyToString with 100. SURPRISE_GUESS counts in months and
			// appends "+X". ICE_CREAM_PLAN counts in months and shows planRate "+" FLOAT_RATE,
			// both scaled the same way. Any other type keeps the layout's default unit and rate
			// text.
			if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
				viewHolder.unitText.setText("天");
				viewHolder.yearIncomeText.setText(NumberUtils.multiplyToString(
						plan.planRate, 100d) + "");
			} else if (plan.PLAN_TYPE.equals("SURPRISE_GUESS")) {
				viewHolder.unitText.setText("个月");
				viewHolder.yearIncomeText.setText(NumberUtils.multiplyToString(
						plan.planRate, 100d) + "+X");
			} else if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")) {
				viewHolder.unitText.setText("个月");
				viewHolder.yearIncomeText.setText(NumberUtils.multiplyToString(
						plan.planRate, 100d)
						+ "+"
						+ NumberUtils.multiplyToString(plan.FLOAT_RATE, 100d));
			}
			viewHolder.limitText.setText(plan.periodLock);
			// The one bounded integer feeds both the "N %" label and the progress bar, so the two
			// always agree.
			int progress = NumberUtils.toBoundedPercent(plan.bidPro, 100d);
			viewHolder.progressText.setText(progress + " %");
			viewHolder.progressBar.setProgress(progress);
			// The plan is tagged on both the button and the row, because the two click listeners
			// read the tag from different views.
			viewHolder.loginButton.setTag(plan);
			planItemView.setTag(plan);
			// 最后一项不显示分隔线
			if (i == plans.size() - 1) {
				viewHolder.lineView.setVisibility(View.GONE);
			}
			viewHolder.loginButton.setOnClickListener(planItemButtonListener);
			planItemView.setOnClickListener(planItemListener);
		}
	}

	/*
	 * 打开计划
	 */
	void openPlanDetail(View view) {
		// The tag was set in showPlans. The plan travels to QiNewPlanActivity as a Serializable
		// under the key "iceCreamPlan".
		IceCreamPlan plan = (IceCreamPlan) view.getTag();
		Intent intent = new Intent(activity, QiNewPlanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("iceCreamPlan", plan);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/*
	 * 收集banner页面展示所需的内容
	 */
	final void collectBanners() {
		// Fresh lists are made on each call, so entries from an earlier load never mix in. When
		// ServerApi.banners is null or empty, all three stay empty.
		bannerImageUrls = new ArrayList<String>();
		bannerTitles = new ArrayList<String>();
		bannerLinkUrls = new ArrayList<String>();
		if (ServerApi.banners != null && ServerApi.banners.size() > 0) {
			// ServerApi.queryHomeBanners refills the list on a thread of its own.
			synchronized (ServerApi.banners) {
				for (int i = 0; i < ServerApi.banners.size(); i++) {
					BannerView banner = ServerApi.banners.get(i);
					bannerImageUrls.add(banner.getImageUrl());
					bannerTitles.add(banner.getTITLE());
					bannerLinkUrls.add(banner.getLinkUrl());
				}
			}
		}
	}

	/**
	 * 设置Banner的内容
	 * 
	 * @param urls
	 */
	void setupBanner(ArrayList<String> urls) {
		// The adapter gets all three parallel lists, and looping is turned on so the carousel
		// wraps around.
		viewFlow.setAdapter(new BannerAdapter(context, urls, bannerLinkUrls,
				bannerTitles).setLooping(true));
		viewFlow.setCount(urls.size());
		viewFlow.setFlowIndicator(flowIndicator);
		// Auto-flow advances every 4000 ms.
		viewFlow.setTimeSpan(4000L);
		// The start index is a large multiple of the banner count. With 3 banners it is 3000, so a
		// looping flow has room to scroll backward as well as forward from the start.
		viewFlow.setSelection(urls.size() * 1000); // 设置初始位置
		viewFlow.startAutoFlow();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 注册回调
		// 为了回调保证宿主必须实现 TabSwitchListener 接口
		try {
			// The cast is the check. A host that does not implement the interface fails at attach
			// time, not later when a tile is tapped.
			tabListener = (TabSwitchListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
		} else {
			// Only becoming visible again triggers a reload; hiding does nothing.
			refreshData();
		}
	}

	/**
	 * Offline, it shows the no-network panel and stops there. Online, it shows the content panel
	 * and the loading overlay. It calls loadPlans only while no banner image URLs are collected,
	 * then always starts a HomeLoadThread.
	 */
	public void refreshData() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showState("nonet", "");
		} else {
			showState("", "");
			loadingLayout.setVisibility(View.VISIBLE);
			if (bannerImageUrls.size() == 0) {
				loadPlans();
			}
			new HomeLoadThread(HomeFragment.this).start();
		}
	}

	/*
	 * 加载产品信息
	 */
	public void loadPlans() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			showToast("网络连接失败，请检查您的网络");
			showState("nonet", "");
		} else {
			new HomeRefreshThread(HomeFragment.this).start();
		}
	}

	/**
	 * Reads the package's signing certificates, takes only the first one, parses it as X.509 and
	 * passes its encoded bytes to Sha1Digest.digestHex.
	 */
	public void checkSignature(String str) {
		// 检测签名认证
		// 查询包管理器，获取签名
		PackageInfo info = null;
		Signature[] signs = null;
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		signs = info.signatures;
		byte[] sign = signs[0].toByteArray();
		CertificateFactory certFactory = null;
		try {
			certFactory = CertificateFactory.getInstance("X.509");
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		try {
			X509Certificate x509Cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(sign));
			byte[] signBytes = x509Cert.getEncoded();
			new Sha1Digest().digestHex(signBytes);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
	}

	// 判断网络类型
	@Override
	public void onNetworkChanged() {
		// Only a network type of 0 switches to the no-network panel. Any other type leaves the
		// panels as they are, and nothing reloads automatically.
		int type = NetworkTypeUtil.getNetworkType(context);
		if (type == 0) {
			showState("nonet", "");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 跳转到WebView页面
	 * 
	 * @param url
	 */
	private void openWebPage(String url, String title) {
		// String.replace removes every occurrence of "/yqxqrest", not just the first one.
		String shortUrl = url.replace("/yqxqrest", "");
		Bundle bundle = new Bundle();
		bundle.putString("url", shortUrl);
		bundle.putString("title", title);
		Intent intent = new Intent(activity, WebViewShowActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Shows exactly one of three panels. "nodata" shows noDataLayout with message in promptText.
	 * "nonet" shows noNetLayout. Any other string, including "", shows the scrolling content;
	 * message is used only for "nodata".
	 */
	void showState(String state, String message) {
		if ("nodata".equals(state)) {
			noDataLayout.setVisibility(View.VISIBLE);
			promptText.setText(message);
			mScrollView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		} else if ("nonet".equals(state)) {
			noDataLayout.setVisibility(View.GONE);
			mScrollView.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.VISIBLE);
		} else {
			mScrollView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			noNetLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A holder is filled for each row inside showPlans and is not stored afterwards; it only
	 * groups the row's views while they are set.
	 */
	class PlanViewHolder {
		TextView planNameText;
		TextView idText;
		TextView yearIncomeText;
		TextView limitText;
		TextView unitText;
		TextView progressText;
		Button loginButton;
		ProgressBar progressBar;
		View lineView;
	}

	/*
	 * 顶部栏切换监听 Activity需要实现这个接口 Activity重载Fragment使用
	 */
	public interface TabSwitchListener {
		public void onTabSelected(int position);
	}

}
