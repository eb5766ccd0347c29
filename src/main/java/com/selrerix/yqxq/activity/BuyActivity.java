/*
 * Lets the user buy into the plan passed as the "iceCreamPlan" serializable extra. onCreate binds
 * the views, fills labels and the rate pair (rate, extraRate) by PLAN_TYPE in bindPlan, then
 * starts a background asset load. The fields coupon, payAmount, totalAmount, rate, extraRate and
 * agreed are shared mutable state. They are read and written by the click handlers, by
 * onActivityResult when a coupon comes back, and by the package-level helper classes that receive
 * this activity. Income is recomputed from planRate plus rate (plus a rate coupon) through
 * NumberUtils.calculateInterest.
 */
package com.selrerix.yqxq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.dialog.DialogHelper;
import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.util.NetworkUtil;
import com.selrerix.yqxq.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code for picking a coupon; onActivityResult accepts a coupon only when both the
	 * request code and the result code equal this value.
	 */
	public static final int CONPON_REQUEST = 1;

	private TextView surplusText;
	private TextView treatyText;

	ImageView agreeImage;
	private LinearLayout agreeLayout;
	private TextView forgetPwdText;

	Double amountValue;
	/**
	 * Amount shown in the input, including any amount coupon; set by buy() and, for
	 * SURPRISE_ENJOY, by bindPlan. checkCouponAmount parses it whenever a coupon is held, so it
	 * must hold a number by then.
	 */
	String totalAmount;
	/**
	 * Amount the user pays; with an amount coupon (type 1) the input shows payAmount plus the
	 * coupon value.
	 */
	String payAmount;
	/**
	 * An ID of -1 is treated everywhere in this class as "no coupon selected".
	 */
	ConPon coupon = new ConPon();
	IceCreamPlan plan;
	DialogHelper planService = new DialogHelper();
	String title = "";
	String subtitle = "";
	private Button buyButton;
	RelativeLayout loadingLayout;
	private LinearLayout backLayout, rightLayout;
	EditText moneyInput;
	TextView balanceText;
	private TextView leftAmountText;
	TextView incomeText;
	TextView couponText;
	private RelativeLayout couponLayout;
	private TextView payPwdText;

	List<ConPon> coupons = new ArrayList<ConPon>();
	/**
	 * Added to plan.planRate before interest is computed; it stays "0" except for ICE_CREAM_PLAN,
	 * which uses plan.FLOAT_RATE.
	 */
	String rate = "0";
	/**
	 * Passed as the last argument of NumberUtils.calculateInterest; bindPlan sets "365" for
	 * NEWBIE_PLAN and "12" for the other handled types.
	 */
	String extraRate;
	/**
	 * The value "no" blocks the purchase in buy(); any other value lets it continue.
	 */
	String agreed = "yes";
	Handler handler = new BuyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_plan);
		// Must run first: bindPlan and the listener registrations below dereference the view
		// fields it fills.
		initViews();
		backLayout = (LinearLayout) findViewById(R.id.btnBack);
		backLayout.setOnClickListener(new BuyBackListener(this));
		// get the data from last activity
		Intent intent = this.getIntent();
		// bindPlan reads plan fields directly, so this extra has to be present.
		plan = (IceCreamPlan) intent.getSerializableExtra("iceCreamPlan");
		bindPlan();
		loadAssets();
		forgetPwdText.setOnClickListener(forgetPwdListener);
		moneyInput.addTextChangedListener(new BuyAmountWatcher(this));
		buyButton.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}

	private void initViews() {
		moneyInput = (EditText) findViewById(R.id.buyMoney);
		balanceText = (TextView) findViewById(R.id.balance);
		leftAmountText = (TextView) findViewById(R.id.LEFT_AMOUNTTextView);
		incomeText = (TextView) findViewById(R.id.prospectiveIncome);
		couponText = (TextView) findViewById(R.id.conponText);
		couponLayout = (RelativeLayout) findViewById(R.id.conponLayout);
		payPwdText = (TextView) findViewById(R.id.tradersPwd);
		buyButton = (Button) findViewById(R.id.lijibuy);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		rightLayout = (LinearLayout) findViewById(R.id.right);
		forgetPwdText = (TextView) findViewById(R.id.forget_pay_pwd);
		surplusText = (TextView) findViewById(R.id.surplusTextView);
		treatyText = (TextView) findViewById(R.id.sh_treaty);
		treatyText.setOnClickListener(treatyListener);
		agreeImage = (ImageView) findViewById(R.id.agree);
		agreeImage = (ImageView) findViewById(R.id.agree);
		agreeLayout = (LinearLayout) findViewById(R.id.agreeLayout);
		agreeLayout.setOnClickListener(new BuyCheckboxListener(this));
	}

	@Override
	public void onClick(View view) {
		// Drops rapid repeated taps before any other check.
		if (ClickUtils.isFastClick())
			return;
		// Users who are not logged in go to the login screen, whatever they tapped.
		if (!AppContext.getInstance().isActive()) {
			startActivity(new Intent(activityContext, LoginActivity.class));
			return;
		}
		switch (view.getId()) {
		case R.id.right:// 充值
			openRecharge();
			break;
		case R.id.conponLayout:// 代金券
			checkCouponAmount();
			break;
		case R.id.lijibuy:// 立即投资
			buy();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: login first, then network, and only then is the loading overlay shown
	 * and the load thread started.
	 */
	public void loadAssets() {
		// first check user
		if (!AppContext.getInstance().isActive()) {
			startActivity(new Intent(this, LoginActivity.class));
		} else if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("");
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			// start the thread to load data from network
			new BuyLoadDataThread(this).start();
		}
	}

	/**
	 * 绑定计划相关的字段
	 */
	final void bindPlan() {
		// LEFT_AMOUNT must be numeric text, or parseDouble throws NumberFormatException.
		double leftAmount = Double.parseDouble(plan.LEFT_AMOUNT);
		if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")) {
			surplusText.setText("剩余可投金额");
			moneyInput.setHint("");
			leftAmountText.setText(NumberUtils.formatTwoDecimals(leftAmount)
					+ "");
			incomeText.setText("");
			extraRate = "365";
			rate = "0";
			treatyText.setText("");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_GUESS")) {// 奇猜
			surplusText.setText("剩余可投金额");
			moneyInput.setHint("");
			leftAmountText.setText(NumberUtils.formatTwoDecimals(leftAmount)
					+ "");
			incomeText.setText("");
			extraRate = "12";
			rate = "0";
			treatyText.setText("");
		} else if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")) {
			surplusText.setText("剩余可投金额");
			moneyInput.setHint("");
			leftAmountText.setText(NumberUtils.formatTwoDecimals(leftAmount)
					+ "");
			incomeText.setText("");
			extraRate = "12";
			rate = plan.FLOAT_RATE;
			treatyText.setText("");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_ENJOY")) {
			// SURPRISE_ENJOY has a fixed amount. The input is locked and prefilled from
			// RESIDUE_AMOUNT, and totalAmount is set so later coupon checks have a value. Income
			// is computed immediately; e.g. planRate "8" and rate "0" give totalRate 8.0, passed
			// on as "8.0".
			moneyInput.setEnabled(false);
			moneyInput.setFocusable(false);
			extraRate = "12";
			rate = "0";
			surplusText.setText("");
			treatyText.setText("");
			moneyInput.setText(NumberUtils.formatTwoDecimals(Double
					.parseDouble(plan.RESIDUE_AMOUNT)));
			leftAmountText.setText(plan.remainingAmount + "");
			totalAmount = NumberUtils.formatTwoDecimals(Double
					.parseDouble(plan.RESIDUE_AMOUNT));
			double totalRate = Double.parseDouble(plan.planRate)
					+ Double.parseDouble(rate);
			String interest = NumberUtils.calculateInterest(
					plan.RESIDUE_AMOUNT + "", totalRate + "", plan.periodLock,
					extraRate + "");
			// The income text is only updated when calculateInterest returns non-empty text.
			if (interest != null && !"".equals(interest))
				incomeText.setText(NumberUtils.formatAmount(Double
						.parseDouble(interest)) + "");
		}
		couponText.setHint("");
	}

	/**
	 * 点击优惠券时，先校验购买金额
	 */
	private void checkCouponAmount() {
		// With a coupon held, the total should equal payAmount plus the coupon value. For example,
		// total 1050 equals 1000 + 50, so payAmount stays 1000. A mismatch means the input was
		// edited, so payAmount is re-read from it.
		if (coupon.ID != -1) {
			double totalValue = Double.parseDouble(totalAmount);
			payAmount = payAmount == null || "".equals(payAmount) ? "0"
					: payAmount;
			double payValue = Double.parseDouble(payAmount);
			coupon.ACTIVITIES_AMOUNT = coupon.ID == -1 ? "0"
					: coupon.ACTIVITIES_AMOUNT;
			payValue = payValue + Double.parseDouble(coupon.ACTIVITIES_AMOUNT);
			if (totalValue != payValue) {
				payAmount = moneyInput.getText().toString();
			}
		} else {
			payAmount = moneyInput.getText().toString();
		}
		if (payAmount == null || "".equals(payAmount)) {
			showToast("");
			return;
		}
		double payValue = Double.parseDouble(payAmount);
		// Minimums: 100 for NEWBIE_PLAN and SURPRISE_GUESS, 1000 for ICE_CREAM_PLAN; other types
		// fall through to the remaining-amount check with no minimum.
		if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")
				&& Double.parseDouble(payAmount) < 100) {
			showToast("购买金额至少为100元");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_GUESS")
				&& (payValue < 100)) {
			showToast("购买金额至少为100元");
		} else if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")
				&& payValue < 1000) {
			showToast("购买金额至少为1000元");
		} else {
			if (Double.parseDouble(plan.LEFT_AMOUNT) < payValue) {
				showToast("投资金额大于剩余金额,请重新输入");
				return;
			}
			// The background work is started only after the amount checks pass and the login and
			// network checks succeed.
			if (!AppContext.getInstance().isActive()) {
				startActivity(new Intent(BuyActivity.this, LoginActivity.class));
			} else if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast("");
			} else {
				loadingLayout.setVisibility(View.VISIBLE);
				// start the thread to load data from network
				new BuyPlanThread(this).start();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == CONPON_REQUEST && resultCode == CONPON_REQUEST) {
			// Replaces the current coupon with the one returned under "mConpon".
			coupon = (ConPon) (intent.getExtras().getSerializable("mConpon"));
			payAmount = payAmount == null && "".equals(payAmount) ? "" : payAmount;
			coupon.ACTIVITIES_AMOUNT = coupon.ACTIVITIES_AMOUNT == null
					&& "".equals(coupon.ACTIVITIES_AMOUNT) ? "0"
					: coupon.ACTIVITIES_AMOUNT;
			// Type 1 shows the coupon amount and adds it into the input. Type 2 shows the coupon
			// as a percent (value times 100) and restores the input to payAmount. No coupon clears
			// the text and restores payAmount.
			if (coupon.ID != -1) {
				if (coupon.couponsType == 1) {
					couponText.setText("" + coupon.ACTIVITIES_AMOUNT);
					recalculateIncome();
				}
				if (coupon.couponsType == 2) {
					couponText.setText(""
							+ NumberUtils.multiplyToString(
									coupon.ACTIVITIES_AMOUNT, 100.0) + "%");
					moneyInput.setText(payAmount);
					recalculateIncome();
				}
			} else {
				couponText.setText("");
				couponText.setHint("");
				moneyInput.setText(payAmount);
				recalculateIncome();
			}
		}
	}

	/**
	 * 在购买过程中使用优惠劵后，重新计算收益金额
	 */
	private void recalculateIncome() {
		// Type 1 writes payAmount + coupon into the input with pattern "#0" (e.g. 1000 + 50 gives
		// "1050"). The interest is then computed on that sum. Setting the text also fires the
		// BuyAmountWatcher attached in onCreate.
		if (coupon.couponsType == 1) {
			double sum = Double.parseDouble(payAmount)
					+ Double.parseDouble(coupon.ACTIVITIES_AMOUNT);
			DecimalFormat df = new DecimalFormat("#0");
			moneyInput.setText(df.format(sum));
			double totalRate = Double.parseDouble(plan.planRate)
					+ Double.parseDouble(rate);
			String interest = NumberUtils.calculateInterest(sum + "", totalRate
					+ "", plan.periodLock, extraRate + "");
			if (interest != null && !"".equals(interest))
				incomeText.setText(NumberUtils.formatAmount(Double
						.parseDouble(interest)) + "");
		} else if (coupon.couponsType == 2) {
			// Type 2 adds the coupon value to the rate instead and keeps payAmount as the
			// principal; e.g. planRate 8, rate 0 and coupon 0.5 give 8.5.
			double sum = Double.parseDouble(plan.planRate)
					+ Double.parseDouble(rate)
					+ Double.parseDouble(coupon.ACTIVITIES_AMOUNT);
			String interest = NumberUtils.calculateInterest(payAmount + "", sum
					+ "", plan.periodLock, extraRate + "");
			if (interest != null && !"".equals(interest))
				incomeText.setText(NumberUtils.formatAmount(Double
						.parseDouble(interest)) + "");
		}
	}

	/**
	 * 买入立即执行的动作
	 */
	private void buy() {
		// 得到焦点进行购买，隐藏输入法
		hideKeyboardIfActive();
		// The input text becomes totalAmount; an empty input stops here with a toast.
		totalAmount = moneyInput.getText().toString();
		if (totalAmount == null || "".equals(totalAmount)) {
			showToast("");
			return;
		}
		// Same reconciliation as in checkCouponAmount: payAmount is kept only while total equals
		// payAmount plus the coupon value.
		if (coupon.ID != -1) {
			double totalValue = Double.parseDouble(totalAmount);
			payAmount = payAmount == null || "".equals(payAmount) ? "0"
					: payAmount;
			double payValue = Double.parseDouble(payAmount);
			coupon.ACTIVITIES_AMOUNT = coupon.ID == -1 ? "0"
					: coupon.ACTIVITIES_AMOUNT;
			payValue = payValue + Double.parseDouble(coupon.ACTIVITIES_AMOUNT);
			if (totalValue != payValue) {
				payAmount = moneyInput.getText().toString();
			}
		} else {
			payAmount = moneyInput.getText().toString();
		}
		if (plan.PLAN_TYPE.equals("NEWBIE_PLAN")
				&& Double.parseDouble(payAmount) < 100) {
			showToast("购买金额至少为100元");
		} else if (plan.PLAN_TYPE.equals("SURPRISE_GUESS")
				&& (Double.parseDouble(payAmount) < 100)) {
			showToast("购买金额至少为100元");
		} else if (plan.PLAN_TYPE.equals("ICE_CREAM_PLAN")
				&& Double.parseDouble(payAmount) < 1000) {
			showToast("购买金额至少为1000元");
		} else {
			double totalValue = Double.parseDouble(totalAmount);
			double payValue = Double.parseDouble(payAmount);
			// The full input, coupon included, must fit in LEFT_AMOUNT. Only payValue is checked
			// against the logged-in user's usableAmount. For example, 1050 with a 50 coupon needs
			// 1050 remaining but only 1000 usable.
			if (Double.parseDouble(plan.LEFT_AMOUNT) < totalValue) {
				showToast("投资金额大于剩余金额,请重新输入");
				return;
			}
			if (Double.parseDouble(ServerApi.loginCustInfo.usableAmount) < payValue) {
				showToast("");
				return;
			}
			// A pay password is required before anything is sent.
			String payPassword = payPwdText.getText().toString();
			if (payPassword == null || "".equals(payPassword)) {
				showToast("");
				return;
			}
			if (agreed.equals("no")) {
				showToast("请同意该计划的投资协议");
			} else if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast("");
			} else {
				loadingLayout.setVisibility(View.VISIBLE);
				// An empty string is passed as the coupon id when no coupon is selected.
				String couponId = coupon.ID == -1 ? "" : coupon.ID + "";
				new BuyPayThread(this, couponId, payPassword).start();
				// The password field is cleared right after the thread is started, so the password
				// does not stay on screen.
				payPwdText.setText("");
				payPwdText.setHint("");
			}
		}
	}

	/**
	 * Created during field initialisation, which runs before onCreate, so initViews can attach
	 * treatyListener.
	 */
	private View.OnClickListener treatyListener = new BuyAgreementListener(
			this);
	private View.OnClickListener forgetPwdListener = new BuyForgetPwdListener(
			this);

	/**
	 * 跳转到充值界面
	 */
	private void openRecharge() {
		startActivity(new Intent(activityContext, FundRechargeActivity.class));
	}
}
