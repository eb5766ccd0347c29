/*
 * Shows the result after a purchase and offers invite sharing. onCreate starts a thread that loads
 * share info, reads the plan and the purchase from the intent, and fills the text by PLAN_TYPE.
 * bindPlanText always ends by opening a centered points dialog. showShareDialog builds a bottom
 * sheet of share targets; ShareHelper reports the chosen type through onShareResult, which starts
 * BuySuccessQueryThread. pendingRequest decides whether onActivityResult is forwarded to
 * ShareHelper.
 */
package com.selrerix.yqxq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.model.PurchaseCust;
import com.selrerix.yqxq.model.Share;
import com.selrerix.yqxq.util.NumberUtils;
import com.selrerix.yqxq.widget.ShareHelper;

public class BuySuccessActivity extends BaseActivity implements
		ShareHelper.ShareListener {

	private IceCreamPlan plan;
	/**
	 * Placeholder until onCreate replaces it with the "mPurchaseCust" extra.
	 */
	PurchaseCust purchase = new PurchaseCust();
	private TextView titleText, pointsText, progressText, hintText;
	/**
	 * 返回
	 */
	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private TextView investText;
	/**
	 * Listeners are built as field initialisers, so they already exist when onCreate attaches
	 * them.
	 */
	private View.OnClickListener rightClickListener = new BuySuccessBackListener(
			this);
	/**
	 * 绑定继续加入事件
	 */
	private View.OnClickListener investClickListener = new OpenInvestListener(
			this);
	/**
	 * 邀请码对象
	 */
	Share share = new Share();
	/**
	 * 分享对话框
	 */
	ShareHelper shareDialog;

	Handler handler = new BuySuccessHandler(this);
	/**
	 * A value of -1 means no share result is expected; onActivityResult forwards to ShareHelper
	 * only for another value and then resets it to -1.
	 */
	int pendingRequest = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_success);
		findViews();
		// 1.获取邀请码
		this.loadShareInfo();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new BuySuccessCloseListener(this));
		// 得到上一个界面的intent
		Intent intent = this.getIntent();
		// 从intent中得到对应的plan相关信息
		plan = (IceCreamPlan) intent.getSerializableExtra("iceCreamPlan");
		// bindPlanText reads both plan and purchase, so both extras must be present.
		purchase = (PurchaseCust) intent.getSerializableExtra("mPurchaseCust");
		// 绑定用户继续投标的信息
		bindPlanText();
		rightLayout.setOnClickListener(rightClickListener);
		investText.setOnClickListener(investClickListener);
	}

	private void findViews() {
		titleText = (TextView) findViewById(R.id.textView1);// 标题
		pointsText = (TextView) findViewById(R.id.textView2);// 积分
		progressText = (TextView) findViewById(R.id.textView3);// 进度
		hintText = (TextView) findViewById(R.id.textView4);
		investText = (TextView) findViewById(R.id.touziTextView);// 继续购买
		rightLayout = (LinearLayout) findViewById(R.id.rightTextView);
	}

	/**
	 * 绑定计划的文字信息
	 */
	private void bindPlanText() {
		if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
			titleText.setText(plan.planName + "");
			pointsText.setText("您本次投资获得" + purchase.purchaseObtainPoints
					+ "");
			// The progress line shows NumberUtils.toBoundedPercent(progress, 100.0) followed by a
			// "%".
			int percent = NumberUtils.toBoundedPercent(purchase.progress, 100.0);
			progressText.setText("本期计划已完成" + percent + "%");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_GUESS")) {
			titleText.setText("您已完成奇猜计划竞猜答题!");
			pointsText.setText("祝您全部命中!");
			progressText.setText("您本次投资获得" + purchase.purchaseObtainPoints
					+ "");
			hintText.setText("");
		} else if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")) {
			titleText.setText(plan.planName + "");
			pointsText.setText("您本次投资获得" + purchase.purchaseObtainPoints
					+ "");
			int percent = NumberUtils.toBoundedPercent(purchase.progress, 100.0);
			progressText.setText("本期计划已完成" + percent + "%");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_ENJOY")) {
			titleText.setText("您已成功加入" + plan.planName);
			pointsText.setText("您本次投资获得" + purchase.purchaseObtainPoints
					+ "");
			// SURPRISE_ENJOY has no progress line, so the view is removed from the layout.
			progressText.setVisibility(View.GONE);
			hintText.setText("");
		}
		// 显示投资成功后的界面
		showSuccessDialog();
	}

	/**
	 * 加载分享邀请码的相关信息
	 */
	private void loadShareInfo() {
		new BuySuccessLoadThread(this).start();
	}

	@Override
	public void onShareResult(String type) {
		// ShareHelper callback; the share type is passed on to a background thread.
		this.postShare(type);
	}

	private void postShare(String type) {
		new BuySuccessQueryThread(this, type).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (pendingRequest != -1) {
			ShareHelper.onActivityResult(requestCode, resultCode, data);
			pendingRequest = -1;
		}
	}

	public void showShareDialog() {
		// A new dialog is built on every call, spans the full display width and sits at the
		// bottom.
		Dialog bottomDialog = new Dialog(this, R.style.LoadingDialog);
		View contentView = getLayoutInflater()
				.inflate(R.layout.alert_share, null);
		bottomDialog.setContentView(contentView);
		bottomDialog.setCanceledOnTouchOutside(false);
		int width = getWindow().getWindowManager().getDefaultDisplay()
				.getWidth();
		Window window = bottomDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		contentView.getLayoutParams().width = width;
		// The invite link reads share.inviteCode at call time, so it reflects whatever share holds
		// when the dialog opens.
		String shareUrl = AppContext.getInstance().statusText
				+ "/registerCtrl/invite?inviteCode=" + share.inviteCode;
		// 分享体字
		if (shareDialog == null) {
			shareDialog = new ShareHelper(this, getResources().getString(
					R.string.inviteTitle), getResources().getString(
					R.string.inviteTxt), shareUrl);
		}
		shareDialog.setShareListener(this);
		// 绑定分享控件
		ShareViews shareViews = new ShareViews();
		bindShareViews(shareViews, contentView);
		// 绑定事件
		shareViews.weixinLayout
				.setOnClickListener(new ShareWeixinListener(this, bottomDialog));
		shareViews.sinaLayout
				.setOnClickListener(new ShareSinaListener(this, bottomDialog));
		shareViews.weixinCircleLayout
				.setOnClickListener(new ShareWeixinCircleListener(this,
						bottomDialog));
		shareViews.qqLayout
				.setOnClickListener(new ShareQqListener(this, bottomDialog));
		shareViews.qzoneLayout
				.setOnClickListener(new ShareQzoneListener(this, bottomDialog));
		shareViews.negativeText.setOnClickListener(new DismissDialogListener(
				this, bottomDialog));
		bottomDialog.show();
	}

	public void bindShareViews(ShareViews shareViews, View contentView) {
		shareViews.sinaLayout = (LinearLayout) contentView
				.findViewById(R.id.sinaLayout);// 新浪微博
		shareViews.weixinLayout = (LinearLayout) contentView
				.findViewById(R.id.weixinLayout);// 微信好友
		shareViews.weixinCircleLayout = (LinearLayout) contentView
				.findViewById(R.id.weixinCircelLayout);// 微信圈
		shareViews.qqLayout = (LinearLayout) contentView
				.findViewById(R.id.qqLayout);// QQ
		shareViews.qzoneLayout = (LinearLayout) contentView
				.findViewById(R.id.qzoneLayout);// QQ空间
		shareViews.negativeText = (TextView) contentView
				.findViewById(R.id.negativeTextView);// 取消分享
	}

	/**
	 * Holder for the share sheet's views, filled by bindShareViews.
	 */
	class ShareViews {
		// 新浪微博，微信朋友，微信朋友圈，QQ，QQ空间，取消分享
		private LinearLayout sinaLayout, weixinLayout, weixinCircleLayout,
				qqLayout, qzoneLayout;
		TextView negativeText;
	}

	public void showSuccessDialog() {
		Dialog bottomDialog = new Dialog(this, R.style.LoadingDialog);
		View contentView = getLayoutInflater().inflate(
				R.layout.buy_success_share_alert, null);
		bottomDialog.setContentView(contentView);
		// Unlike the share sheet, this dialog closes on an outside touch.
		bottomDialog.setCanceledOnTouchOutside(true);
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		Window window = bottomDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// The dialog is 80% of the display width; e.g. 1080 px gives 864.
		contentView.getLayoutParams().width = (int) (width * 0.8);
		IntegralViews integralViews = new IntegralViews();
		bindIntegralViews(integralViews, contentView);
		integralViews.integralText.setText(purchase.purchaseObtainPoints);
		integralViews.confirmButton
				.setOnClickListener(new ShareCloseListener(this, bottomDialog));
		bottomDialog.show();
	}

	public void bindIntegralViews(IntegralViews integralViews, View contentView) {
		integralViews.integralText = (TextView) contentView
				.findViewById(R.id.integralTextView);
		integralViews.confirmButton = (Button) contentView
				.findViewById(R.id.button);
	}

	/**
	 * Holder for the points dialog's views, filled by bindIntegralViews.
	 */
	class IntegralViews {

		TextView integralText;
		Button confirmButton;

	}
}
