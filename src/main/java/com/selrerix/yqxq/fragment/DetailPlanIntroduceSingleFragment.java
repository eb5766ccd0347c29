/*
 * Shows the borrower details for one plan. onCreateView binds the views, reads the plan, marks the
 * views as bound, sets up the action button and starts a background load through
 * DetailPlanIntroduceSingleRequestThread. showCreditor then fills the text and icon views from a
 * Creditor. Login state controls what is shown: when the session is not active, the content is
 * hidden and the button reads "请登录". When the tab becomes visible while logged out, LoginActivity
 * is also started. planLoadState is shared by onCreateView, onResume and setUserVisibleHint, and
 * it keeps the last two from touching views that are not yet bound.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.Creditor;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.MappingUtils;
import com.selrerix.yqxq.util.NetworkUtil;

/**
 * 项目介绍
 */
@SuppressLint("NewApi")
public class DetailPlanIntroduceSingleFragment extends BaseFragment{
	IceCreamPlan plan;
	
	private LinearLayout contentLayout;
	
	RelativeLayout loadingLayout;//正在加载布局
	
	private TextView relNameTextView;//姓名
	private TextView ageTextView;//年龄
	private TextView industryTextView;//行业
	private TextView descInfoTextView;//身份描述
	private TextView jobTextView;//工作
	private TextView educationTextView;//学历
	private TextView marriageTextView;//婚姻状况
	private TextView loanDescTextView;//借款描述
	private TextView loanUseTextView;//借款用途
	private TextView loanSourceTextView;//还款来源
	private TextView loanSource2TextView;//还款来源2
	
	private ImageView housePropertyImageView;//房产信息
	private ImageView houseLoanImageView;//房贷信息
	private ImageView carPropertyImageView;//车产信息
	private ImageView carLoanImageView;//车贷信息
	
	private Button actionButton;
	
	/**
	 * -1 means the views are not bound yet. G and h skip their view changes while it holds.
	 */
	private int planLoadState = -1;
	/**
	 * Any STATE above this value gets the grey button background.
	 */
	private static final int DEFAULT_FLAG = 1;
	
	/**
	 * This Handler is built around this fragment when the fragment is constructed. It has package
	 * visibility, so other classes in this package can reach it.
	 */
	Handler loadHandler = new DetailPlanIntroduceSingleHandler(this);
	
	private View.OnClickListener actionClickListener = new DetailPlanIntroduceSingleClickListener(this);
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.product_plan_detail, container, false);
		bindViews(view);
		plan = (IceCreamPlan) getArguments().getSerializable("iceCreamPlan");
		// The views are now bound, so later calls to onResume and setUserVisibleHint may change
		// them.
		planLoadState = 0;
		updateButton();
		actionButton.setOnClickListener(actionClickListener);
		// The first load starts here whether or not the user is logged in.
		loadDetail();
		
		return view;
	}
	
	private void bindViews(View view){
		loadingLayout = (RelativeLayout) view.findViewById(R.id.loading);
		relNameTextView = (TextView) view.findViewById(R.id.relNameTextView);
		ageTextView = (TextView) view.findViewById(R.id.ageTextView);
		industryTextView = (TextView) view.findViewById(R.id.industryTextView);
		descInfoTextView = (TextView) view.findViewById(R.id.descInfoTextView);
		jobTextView = (TextView) view.findViewById(R.id.jobTextView);
		educationTextView = (TextView) view.findViewById(R.id.educationTextView);
		marriageTextView = (TextView) view.findViewById(R.id.marriageTextView);
		
		housePropertyImageView = (ImageView) view.findViewById(R.id.housePropertyImageView);
		houseLoanImageView = (ImageView) view.findViewById(R.id.houseLoanImageView);
		carPropertyImageView = (ImageView) view.findViewById(R.id.carPropertyImageView);
		carLoanImageView = (ImageView) view.findViewById(R.id.carLoanImageView);
		
		actionButton = (Button) view.findViewById(R.id.button);
		
		loanDescTextView = (TextView) view.findViewById(R.id.loanDese);
		loanUseTextView = (TextView) view.findViewById(R.id.loanUse);
		loanSourceTextView = (TextView) view.findViewById(R.id.loanSource);
		loanSource2TextView = (TextView) view.findViewById(R.id.loanSource2);
		contentLayout = (LinearLayout) view.findViewById(R.id.layout1);
	}
	
	private void updateButton() {
		actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
		if(plan.STATE > DEFAULT_FLAG){
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
		updateNewbieButton();
	}
	
	/**
	 * This method is final and package-visible, so other classes in this package can call it, not
	 * only updateButton and onResume. It changes the label only when the session is active, the
	 * plan is NEWBIE_PLAN, STATE is below 2 and loginCustInfo.expired is true.
	 */
	final void updateNewbieButton() {
		if(AppContext.getInstance().isActive() && plan.PLAN_TYPE.equals("NEWBIE_PLAN") && 
				plan.STATE < 2 && ServerApi.loginCustInfo.expired){
			actionButton.setText("新手专享");
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// When the session is active, the content is shown, the newbie label is re-checked and the
		// details are fetched again. When it is not active, the content is hidden and the button
		// asks the user to log in. Both branches skip the view changes before onCreateView has
		// run.
		if(AppContext.getInstance().isActive()){
			if(planLoadState != -1){
				contentLayout.setVisibility(View.VISIBLE);
				updateNewbieButton();
				loadDetail();
			}
		}else{
			if(planLoadState != -1){
				contentLayout.setVisibility(View.GONE);
				actionButton.setText("请登录");
			}
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);   
		// setUserVisibleHint can be called before onCreateView, which is why the view changes are
		// guarded. The LoginActivity launch is outside that guard, so it happens every time the
		// tab becomes visible while logged out, even if the views are not yet bound.
		if(visible){
			if(!AppContext.getInstance().isActive()){
				if(planLoadState != -1){
					contentLayout.setVisibility(View.GONE);
					actionButton.setText("请登录");
				}
				startActivity(new Intent(activity, LoginActivity.class));
			}else{
				if(planLoadState != -1){
					loadDetail();
				}
			}
		}
	}
	
	/**
	 * Without a network connection, only a toast is shown and no request starts. Otherwise the
	 * loading overlay is shown and a new request thread is started with this fragment. Nothing in
	 * this method hides the overlay again.
	 */
	public void loadDetail(){
		if(!NetworkUtil.isNetworkAvailable(activity)){
			showToast("网络连接失败，请检查您的网络");
		}else{
			loadingLayout.setVisibility(View.VISIBLE);
			new DetailPlanIntroduceSingleRequestThread(this).start();
		}
	}
	
	/**
	 * This method changes views, so it must run on the main thread. Each text field shows "-" when
	 * its value is null or empty. Each property or loan icon shows d_normal for null, empty or
	 * "0", and its own icon for any other value; for example, houseProperty "1" gives d_fangchan
	 * and "0" gives d_normal.
	 */
	public void showCreditor(Creditor creditor){
		if(creditor.relName != null && !creditor.relName.equals("")){
			relNameTextView.setText(creditor.relName);
		}else{
			relNameTextView.setText("-");
		}
		if(creditor.age != null && !creditor.age.equals("")){
			ageTextView.setText(creditor.age);
		}else{
			ageTextView.setText("-");
		}
		if(creditor.industry != null && !creditor.industry.equals("")){
			industryTextView.setText(creditor.industry);
		}else{
			industryTextView.setText("-");
		}
		if(creditor.descInfo != null && !creditor.descInfo.equals("")){
			descInfoTextView.setText(creditor.descInfo);
		}else{
			descInfoTextView.setText("-");
		}
		if(creditor.job != null && !creditor.job.equals("")){
			jobTextView.setText(creditor.job);
		}else{
			jobTextView.setText("-");
		}
		if(creditor.education != null && !creditor.education.equals("")){
			educationTextView.setText(creditor.education);
		}else{
			educationTextView.setText("-");
		}
		if(creditor.marriage != null && !creditor.marriage.equals("")){
			marriageTextView.setText(creditor.marriage);
		}else{
			marriageTextView.setText("-");
		}
		if(creditor.houseProperty != null && !creditor.houseProperty.equals("") && 
				!creditor.houseProperty.equals("0")){
			housePropertyImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_fangchan));
		}else{
			housePropertyImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_normal));
		}
		if(creditor.houseLoan != null && !creditor.houseLoan.equals("") && 
				!creditor.houseLoan.equals("0")){
			houseLoanImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_fangdai));
		}else{
			houseLoanImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_normal));
		}
		if(creditor.carProperty != null && !creditor.carProperty.equals("") && 
				!creditor.carProperty.equals("0")){
			carPropertyImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_chechan));
		}else{
			carPropertyImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_normal));
		}
		if(creditor.carLoan != null && !creditor.carLoan.equals("") && 
				!creditor.carLoan.equals("0")){
			carLoanImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_chedai));
		}else{
			carLoanImageView.setImageDrawable(getResources().getDrawable(R.drawable.d_normal));
		}
		// The loan text fields use the same rule, with "-" for a null or empty value, but the
		// comparison is written as "".equals(...).
		if(creditor.loanDese != null && !"".equals(creditor.loanDese)){
			loanDescTextView.setText(creditor.loanDese);
		}else{
			loanDescTextView.setText("-");
		}
		if(creditor.loanUse != null && !"".equals(creditor.loanUse)){
			loanUseTextView.setText(creditor.loanUse);
		}else{
			loanUseTextView.setText("-");
		}
		if(creditor.loanSource != null && !"".equals(creditor.loanSource)){
			loanSourceTextView.setText(creditor.loanSource);
		}else{
			loanSourceTextView.setText("-");
		}
		if(creditor.loanSource2 != null && !"".equals(creditor.loanSource2)){
			loanSource2TextView.setText(creditor.loanSource2);
		}else{
			loanSource2TextView.setText("-");
		}
	}

	/**
	 * This overrides the BaseFragment hook and opens CertificationActivity.
	 */
	@Override
	public void onConfirm() {
		startActivity(new Intent(activity, CertificationActivity.class));
	}
	
}
