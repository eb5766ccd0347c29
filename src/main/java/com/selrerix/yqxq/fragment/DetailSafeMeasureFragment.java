/*
 * Shows a plan's safeguard-measures tab. The plan's FLOW_CONTROL HTML is rendered in a WebView
 * with a transparent background, a default font size of 14 and a single-column layout. The action
 * button gets its label from STATE, can be replaced by the newbie label, and is fully refreshed
 * again in onResume.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.MappingUtils;

/**
 * 保障措施
 */
@SuppressLint("NewApi")
public class DetailSafeMeasureFragment extends BaseFragment{
	IceCreamPlan plan;
	private WebView safeWebView;
	private Button actionButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.d_safe_measure, container, false);

		// The plan must be read before updateButton runs, because updateButton uses STATE and
		// PLAN_TYPE.
		plan = (IceCreamPlan) getArguments().getSerializable(
				"iceCreamPlan");
		bindViews(view);
		updateButton();

		WebSettings webSettings = safeWebView.getSettings();
		// A color value of 0 is fully transparent, so the layout behind the WebView shows through.
		safeWebView.setBackgroundColor(0);
		webSettings.setDefaultFontSize(14);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// FLOW_CONTROL is loaded as UTF-8 HTML with no base URL and no history URL.
		safeWebView.loadDataWithBaseURL(null,plan.FLOW_CONTROL,"text/html", "utf-8", null);

		actionButton.setOnClickListener(actionClickListener);

		return view;
	}

	private void bindViews(View view) {
		safeWebView = (WebView) view.findViewById(R.id.contentSafeWebView);
		actionButton = (Button) view.findViewById(R.id.button);
	}

	private void updateButton() {
		actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
		// STATE values above 1 get the grey background, which is the same threshold the other
		// detail tabs use.
		if(plan.STATE > 1){
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
		updateNewbieButton();
	}

	private void updateNewbieButton() {
		if(AppContext.getInstance().isActive() && plan.PLAN_TYPE.equals("NEWBIE_PLAN") && plan.STATE < 2
				&& ServerApi.loginCustInfo.expired){
			actionButton.setText("新手专享");
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
	}

	private View.OnClickListener actionClickListener = new DetailSafeMeasureClickListener(this) ;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Unlike the introduction tab, this re-applies the STATE label before the newbie check on
		// every resume.
		updateButton();
	}

	@Override
	public void onConfirm() {
		startActivity(new Intent(activity, CertificationActivity.class));
	}
}
