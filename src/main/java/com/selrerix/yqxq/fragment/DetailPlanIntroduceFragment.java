/*
 * Shows a plan's introduction tab: the view is inflated and bound, the plan is read from the
 * fragment arguments, and then the header, fee rows, payoff text and abstract are filled from it.
 * The plan's PLAN_TYPE decides how the rate, term, amount and agreement title are worded. The
 * action button takes its label from STATE and can then be replaced by the newbie label. bindViews
 * and the plan read must both run before fillPlanInfo and updateButton, because those two use the
 * bound views and the plan. onResume only re-checks the newbie label.
 */
package com.selrerix.yqxq.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.MappingUtils;
import com.selrerix.yqxq.util.MoneyUtil;
import com.selrerix.yqxq.util.NumberUtils;

/**
 * 项目介绍
 */
@SuppressLint("NewApi")
public class DetailPlanIntroduceFragment extends BaseFragment{
	private TextView rateTextView;
	private TextView termTextView;
	private TextView residueAmountTextView;
	private TextView publicDateTextView;
	private TextView investRangeTextView;
	private TextView payoffTypeTextView;
	private TextView exitWayTextView;
	private TextView joinFeeTextView;
	private TextView manageRateTextView;
	private TextView exitRateTextView;
	private TextView serviceAgreementTextView;
	private TextView productAbstractTextView;
	private Button actionButton;
	IceCreamPlan plan;


	/**
	 * Any STATE above this value gets the grey button background. For example, STATE 2 turns grey,
	 * while STATE 1 keeps the layout's own background.
	 */
	private static final int DEFAULT_FLAG = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.product_plan_detail_more, container, false);
		bindViews(view);
		// The fragment must be created with arguments that hold a Serializable IceCreamPlan under
		// the key "iceCreamPlan".
		plan = (IceCreamPlan) getArguments().getSerializable("iceCreamPlan");
		
		fillPlanInfo();
		// This runs before the listeners are attached, so the button label is set before it can be
		// clicked.
		updateButton();

		actionButton.setOnClickListener(actionClickListener);
		serviceAgreementTextView.setOnClickListener(agreementClickListener);

		return view;
	}

	private void updateButton() {
		actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
		if(plan.STATE > DEFAULT_FLAG){
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
		updateNewbieButton();
	}

	private void bindViews(View view) {
		rateTextView = (TextView) view.findViewById(R.id.nianShouyiTextView);
		termTextView = (TextView) view.findViewById(R.id.tianTextView);
		residueAmountTextView = (TextView) view.findViewById(R.id.residueAmountTextView);
		publicDateTextView = (TextView) view.findViewById(R.id.publicDateTextView);
		investRangeTextView = (TextView) view.findViewById(R.id.INVEST_RANGE);
		payoffTypeTextView = (TextView) view.findViewById(R.id.PAYOFF_TYPE);
		exitWayTextView = (TextView) view.findViewById(R.id.EXIT_WAY);
		joinFeeTextView = (TextView) view.findViewById(R.id.jiarufeiyong);
		manageRateTextView = (TextView) view.findViewById(R.id.MANGE_RATE);
		exitRateTextView = (TextView) view.findViewById(R.id.EXIT_RATE);
		serviceAgreementTextView = (TextView) view.findViewById(R.id.SERVICE_AGREE_NAME);
		productAbstractTextView = (TextView) view.findViewById(R.id.PRODUCT_ABSTRACT);
		actionButton = (Button) view.findViewById(R.id.button);
	}

	private void fillPlanInfo() {
		String total;
		// A null or empty remaining amount is shown as "0.00". Any other value is passed through
		// NumberUtils.padTwoDecimals.
		if(plan.LEFT_AMOUNT == null || plan.LEFT_AMOUNT.equals("")){
			total = "0.00";
		}else{
			total = NumberUtils.padTwoDecimals(plan.LEFT_AMOUNT);
		}
		//填充头部内容
		if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
			// The stored rate is multiplied by 100 so it can be shown with a percent sign. This
			// newbie branch is the only one that shows the term in days (天); the others show
			// months (个月).
			rateTextView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0)
					+ "%");
			termTextView.setText(plan.periodLock + "天");
			residueAmountTextView.setText("100元起投,最高" + total);
			serviceAgreementTextView.setText("《新奇计划服务协议》");
		} else if(plan.PLAN_TYPE.equals("SURPRISE_GUESS")){
			rateTextView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0)
					+ "+X%");
			termTextView.setText(plan.periodLock + "个月");
			residueAmountTextView.setText("100元起投,最高" + total);
			serviceAgreementTextView.setText("《奇猜计划服务协议》");
		} else if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")) {
			// This branch shows two rates, the base rate plus the floating rate, each multiplied
			// by 100. It also uses a minimum of 1000 instead of 100.
			rateTextView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0)
					+ "+" + NumberUtils.multiplyToString(plan.FLOAT_RATE, 100.0) + "%");
			termTextView.setText(plan.periodLock + "个月");
			residueAmountTextView.setText("1000元起投,最高" + total);
			serviceAgreementTextView.setText("《奇乐计划服务协议》");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_ENJOY")) {
			rateTextView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0)
					+ "%");
			termTextView.setText(plan.periodLock + "个月");
			// This branch shows RESIDUE_AMOUNT formatted by MoneyUtil rather than the LEFT_AMOUNT
			// total worked out above.
			residueAmountTextView.setText(MoneyUtil.formatAmount(plan.RESIDUE_AMOUNT) + "元");
			serviceAgreementTextView.setText("《奇享计划服务协议》");
		}

		publicDateTextView.setText(plan.public_date);
		investRangeTextView.setText(getResources().getString(R.string.INVEST_RANGE));
		// PAYOFF_TYPE codes "1", "2" and "3" each map to a repayment description. Any other code
		// leaves the view unchanged.
		if(plan.PAYOFF_TYPE.equals("1")){
			payoffTypeTextView.setText("每月等额本息");
		}else if(plan.PAYOFF_TYPE.equals("2")){
			payoffTypeTextView.setText("按月付息,到期还本");
		}else if(plan.PAYOFF_TYPE.equals("3")){
			payoffTypeTextView.setText("到期还本付息");
		}
		exitWayTextView.setText(getResources().getString(R.string.zidongtuichu));
		// The join, management and exit fee rows are fixed at 0.00% and are not read from the
		// plan.
		joinFeeTextView.setText("0.00%");
		manageRateTextView.setText("0.00%");
		exitRateTextView.setText("0.00%");
		// The abstract is parsed as HTML, so any markup in productAbstract is rendered rather than
		// shown as literal text.
		productAbstractTextView.setText(Html.fromHtml(plan.productAbstract));
	}

	/**
	 * The newbie label replaces the status label only when all four conditions hold: the app is
	 * active, the plan is NEWBIE_PLAN, STATE is below 2, and loginCustInfo.expired is true. It
	 * runs after the status label is set, so it overrides that label.
	 */
	private void updateNewbieButton() {
		if(AppContext.getInstance().isActive() && plan.PLAN_TYPE.equals("NEWBIE_PLAN")
				&& plan.STATE < 2 && ServerApi.loginCustInfo.expired){
			actionButton.setText("新手专享");
			actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
		}
	}

	/**
	 * Both listener fields are created when the fragment object is constructed, and each receives
	 * this fragment. They are attached in onCreateView.
	 */
	private View.OnClickListener actionClickListener = new DetailPlanIntroduceBuyClickListener(this);

	private View.OnClickListener agreementClickListener = new DetailPlanIntroduceAgreementClickListener(this);


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the newbie override is re-checked here. The status label set in onCreateView is not
		// reset, so once the newbie label is applied it stays on resume.
		updateNewbieButton();
	}

}
