/*
 * Withdrawal screen: onCreate and every onResume check login and network, show the loading layout
 * and start FundWithDrawLoadThread. Typing an amount runs onAmountChanged, which checks it against
 * withDrawInfo.usableAmount and then starts FundWithDrawLoadPairThread. calculateFee turns
 * withDrawInfo.withdrawFee and the typed amount into the fee and net labels. loadDefaultBank must
 * run before refreshBalanceAndBank, because only then does currentBank hold a listed card.
 * submitWithdraw validates bank, amount, fee and password before starting
 * FundWithDrawRequestThread. The package-visible fields and final methods are open to the handler,
 * listener and thread classes that the constructor and onCreate build with this activity.
 */
package com.selrerix.yqxq.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fraudmetrix.android.FMAgent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.model.WithDraw;
import com.selrerix.yqxq.util.AppConstants;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;

/**
 * 提现界面
 */
@SuppressLint("NewApi")
public class FundWithDrawActivity extends BaseActivity {

	/** 用户可用余额 **/
	private TextView balanceText;
	/** 实际到帐 **/
	TextView realityMoneyText;
	/** 提现手续费 **/
	TextView feeText;
	/** 收款银行卡 **/
	private TextView bankText;
	/** 忘记提现密码 **/
	private TextView forgetPwdText;
	/** 提现历史记录 **/
	private TextView historyText;
	
	/**
	 * Trade password input; submitWithdraw clears it right after reading it, so the user must type
	 * it again after any outcome.
	 */
	private EditText passwordInput;
	/** 取现金额输入框 **/
	EditText moneyInput;
	/** 取现金额 **/
	String withdrawPrice;
	/** 提示文本 **/
	private TextView promptText;
	/** 无网络布局 **/
	private LinearLayout reloadLayout;
	/** 系统无提现数据布局 **/
	private LinearLayout noDataLayout;
	/** 返回布局 **/
	private LinearLayout backLayout;
	/** 正在加载布局 **/
	RelativeLayout loadingLayout;
	/** 立即提现按钮 **/
	private Button submitButton;
	/** 当前Handler **/
	Handler uiHandler;
	/** 银行卡 **/
	Bank currentBank = new Bank();
	/** 提现对象 **/
	WithDraw withDrawInfo = new WithDraw();
	/** 提现按钮监听事件 **/
	private View.OnClickListener submitClickListener;
	/** 忘记提现密码 **/
	private View.OnClickListener forgetPwdClickListener;
	/** 提现历史记录监听事件 **/
	private View.OnClickListener historyClickListener;

	/**
	 * 构造函数
	 */
	public FundWithDrawActivity() {
		super();
		// These objects are built before onCreate inflates the layout, so every view field is
		// still null at this point; each one gets this activity as its link back.
		uiHandler = new FundWithDrawHandler(this);
		submitClickListener = new FundWithDrawSubmitClickListener(this);
		forgetPwdClickListener = new FundWithDrawForgetPayPwdClickListener(this);
		historyClickListener = new FundWithDrawHistoryClickListener(this);
	}

	/**
	 * 生命周期开始
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_withdraw);
		backLayout = (LinearLayout) this.findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new FundWithDrawCloseClickListener(this));
		// initViews must run before loadAccountInfo, which shows loadingLayout, and before the
		// three listener calls below, which use the views it finds.
		initViews();
		loadAccountInfo();
		submitButton.setOnClickListener(submitClickListener);
		forgetPwdText.setOnClickListener(forgetPwdClickListener);
		historyText.setOnClickListener(historyClickListener);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		promptText = (TextView) findViewById(R.id.promptText);
		reloadLayout = (LinearLayout) findViewById(R.id.reload);
		noDataLayout = (LinearLayout) findViewById(R.id.noDataLayout);
		historyText = (TextView) findViewById(R.id.withDrawHistoryTextView);
		forgetPwdText = (TextView) findViewById(R.id.forget_pay_pwd);
		balanceText = (TextView) findViewById(R.id.balanceTextView);
		feeText = (TextView) findViewById(R.id.withdrawFeeTextView);
		bankText = (TextView) findViewById(R.id.bankTextView);
		realityMoneyText = (TextView) findViewById(R.id.realityMoneyTextView);
		loadingLayout = (RelativeLayout) this.findViewById(R.id.loading);
		moneyInput = (EditText) findViewById(R.id.withDrawMoneyEditText);
		moneyInput.addTextChangedListener(new FundWithDrawAmountWatcher(this));
		passwordInput = (EditText) findViewById(R.id.tradePassword);
		submitButton = (Button) findViewById(R.id.button);
	}

	/**
	 * 生命周期继续
	 */
	public void onResume() {
		super.onResume();
		// Android calls onResume after onCreate, so on first display the load starts from both
		// methods; it also refreshes the balance when the user returns from another screen.
		loadAccountInfo();
	}

	/**
	 * 加载用户信息并发送请求
	 */
	private void loadAccountInfo() {
		if (!AppContext.getInstance().isActive()) {
			// The login screen is opened without finishing this one, so onResume reloads the data
			// when the user comes back.
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast("网络连接失败，请检查您的网络");
			} else {
				// The loading layout is shown before the thread starts, so it is visible while the
				// load runs.
				loadingLayout.setVisibility(View.VISIBLE);
				new FundWithDrawLoadThread(this).start();
			}

		}
	}

	/**
	 * 输入金额时操作
	 */
	final void onAmountChanged() {
		// Stores the typed text in withdrawPrice; an empty field sets it to "0" and resets both
		// labels to 0.00 without starting any request.
		withdrawPrice = moneyInput.getText().toString();
		if (withdrawPrice != null && !"".equals(withdrawPrice)) {
			double withDrawMoneyDouble = Double.parseDouble(withdrawPrice);
			// A missing balance is stored as "0", so any positive amount then fails the balance
			// check.
			if (withDrawInfo.usableAmount == null
					|| "".equals(withDrawInfo.usableAmount)) {
				withDrawInfo.usableAmount = "0";
			}
			// Example: with usableAmount "100", input 150 shows the toast, while 80 passes and, if
			// the device is online, starts the thread.
			if (withDrawMoneyDouble > Double
					.parseDouble(withDrawInfo.usableAmount)) {
				showToast("提现金额不能大于剩余金额");
			} else {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					showToast("网络连接失败，请检查您的网络");
				} else {
					new FundWithDrawLoadPairThread(this).start();
				}
			}
		} else {
			withdrawPrice = "0";
			realityMoneyText.setText("0.00");
			feeText.setText("0.00");
		}
	}

	/**
	 * 计算费用
	 */
	final void calculateFee() {
		// A null or empty fee is written back into withDrawInfo as "0" before parsing.
		if (withDrawInfo.withdrawFee == null
				|| "".equals(withDrawInfo.withdrawFee)) {
			withDrawInfo.withdrawFee = "0";
		}
		String withdrawFeeStr = NumberUtils.formatAmount(Double
				.parseDouble(withDrawInfo.withdrawFee));

		// The net amount below uses this formatted fee string, not the raw fee.
		feeText.setText(withdrawFeeStr);
		String withDrawMoney = moneyInput.getText().toString();
		if (withDrawMoney != null && !"".equals(withDrawMoney)) {
			double withDrawMoneyDouble = Double.parseDouble(withDrawMoney);
			double withdrawFeeDouble = Double.parseDouble(withdrawFeeStr);
			// Example: amount 100 and fee 2.00 gives 98, formatted by formatAmount; amount 2 and
			// fee 2.00 gives exactly 0.0, which goes through padTwoDecimals as "0.0".
			if (withDrawMoneyDouble - withdrawFeeDouble != 0) {
				withDrawMoneyDouble = Double.parseDouble(withDrawMoneyDouble
						- withdrawFeeDouble + "");
				realityMoneyText.setText(NumberUtils
						.formatAmount(withDrawMoneyDouble));
			} else {
				realityMoneyText.setText(NumberUtils
						.padTwoDecimals((withDrawMoneyDouble - withdrawFeeDouble)
								+ ""));
			}
		} else {
			realityMoneyText.setText("0.00");
			feeText.setText("0.00");
		}
	}

	/**
	 * 重置窗体
	 */
	private void resetForm() {
		// Reloads the account, then clears both inputs and restores their hints; setText("") on
		// moneyInput notifies its TextWatcher just as typing does.
		loadAccountInfo();
		realityMoneyText.setText("0.00");
		feeText.setText("0.00");
		moneyInput.setText("");
		moneyInput.setHint(getResources().getString(R.string.qingshurujine));
		passwordInput.setText("");
		passwordInput.setHint(getResources().getString(R.string.qingshurumima));
	}

	/**
	 * 更新余额和银行卡数据
	 */
	final void refreshBalanceAndBank() {
		balanceText.setText(withDrawInfo.usableAmount);
		if (withDrawInfo.bankLists != null) {
			// A null list and an empty list both show the bind-card prompt. Otherwise the label
			// shows the bank name and the last four digits, e.g. cardNum "6222001234" shows
			// "尾号1234".
			if (withDrawInfo.bankLists.size() == 0) {
				bankText.setText("请在pc端绑定银行卡");
			} else {
				bankText.setText(currentBank.bankName + "  尾号"
						+ currentBank.cardNum.substring(currentBank.cardNum
								.length() - 4, currentBank.cardNum.length()));
			}
		} else {
			bankText.setText("请在pc端绑定银行卡");
		}
	}

	/**
	 * 加载默认银行卡
	 */
	final void loadDefaultBank() {
		// Only the first card is ever chosen; with no cards, currentBank keeps whatever it held
		// before.
		if (withDrawInfo.bankLists != null
				&& withDrawInfo.bankLists.size() != 0) {
			currentBank = withDrawInfo.bankLists.get(0);
		}
	}

	/**
	 * 提交提现请求
	 */
	final void submitWithdraw() {
		hideKeyboard(this);
		// This local shadows the withdrawPrice field. It and password are read before the password
		// field is cleared, and they are what the request thread receives.
		final String withdrawPrice = moneyInput.getText().toString();
		final String password = passwordInput.getText().toString();
		passwordInput.setText("");
		// The checks run in order: bank, empty amount, amount below 0.1, amount below the fee,
		// empty password, network. Example: 0.05 is refused as zero, and with fee "2" an amount of
		// 1.5 is refused.
		if (currentBank.id == null || "".equals(currentBank.id)) {
			showToast("请在pc端绑定银行卡");
		} else if (withdrawPrice != null && !"".equals(withdrawPrice)) {
			double tiXianPrice = Double.parseDouble(withdrawPrice);
			if (tiXianPrice < 0.1) {
				showToast("提现金额不能为0");
			} else if (withDrawInfo.withdrawFee != null
					&& !"".equals(withDrawInfo.withdrawFee)
					&& tiXianPrice < Double
							.parseDouble(withDrawInfo.withdrawFee)) {
				showToast("提现金额必须大于手续费金额");
			} else if (password == null || "".equals(password)) {
				showToast(getResources().getString(R.string.please_pwd));
			} else {
				if (!NetworkUtil.isNetworkAvailable(this)) {
					showToast("网络连接失败，请检查您的网络");
				} else {
					// The shared AppConstants field is set before FundWithDrawRequestThread
					// starts.
					AppConstants.lastMessage = FMAgent.a();
					new FundWithDrawRequestThread(this, withdrawPrice, password)
							.start();
				}
			}
		} else {
			showToast("请输入提现金额");
		}
	}
}
