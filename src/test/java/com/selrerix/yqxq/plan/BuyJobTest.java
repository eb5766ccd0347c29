/*
 * Robolectric tests that drive the plan purchase flow: a logged-in user opens a plan from the home
 * screen, fills in the buy form and submits it. Each test then checks the screen or toast shown
 * and re-reads that user's balance and purchases from the fake server, so the app's view and the
 * server's effect are checked together.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import backend.State.User;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BuyActivity;
import com.selrerix.yqxq.activity.BuySuccessActivity;
import com.selrerix.yqxq.activity.ConponSelectActivity;
import com.selrerix.yqxq.activity.QiGuessAnswerActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;

import org.junit.Test;

/** Investing in a plan and applying a coupon. */
public class BuyJobTest extends PlanTestCase {

	/**
	 * The user is looked up again on each call, so assertions made after a purchase see the
	 * server's updated balance and purchase list.
	 */
	private User user() {
		return server.state.user("13800138000");
	}

	@Test
	public void investingInAPlanPaysFromTheBalanceAndShowsTheResult() {
		loggedIn("13800138000");
		QiNewPlanActivity plan = openFromHome("冰淇淋计划12月期");
		BuyActivity form = buyForm(plan);
		assertEquals("50000.00元", text(form, R.id.balance));
		assertEquals("1000000.00", text(form, R.id.LEFT_AMOUNTTextView));
		type(form, R.id.buyMoney, "2000");
		// The prospective income is derived from the typed amount; 2000 yields 210.00.
		assertEquals("210.00元", text(form, R.id.prospectiveIncome));

		// No amount is passed here and the 2000 typed above is what gets paid: the balance falls
		// from 50000 to 48000.
		buy(form, null, "123456");
		BuySuccessActivity result = follow(BuySuccessActivity.class);
		assertEquals("冰淇淋计划12月期", text(result, R.id.textView1));
		assertEquals("您本次投资获得20积分", text(result, R.id.textView2));
		assertEquals(48000.0, user().usable, 0.001);
		// Plan id 6 is the same plan the limits test looks up by "6".
		assertEquals("6", user().purchases.get(0).optString("PLAN_ID"));
	}

	@Test
	public void aGuessPlanPurchaseGoesOnToTheQuestions() {
		loggedIn("13800138000");
		QiNewPlanActivity plan = openFromHome("惊喜竞猜1期");
		buy(buyForm(plan), "1000", "123456");
		QiGuessAnswerActivity answers = follow(QiGuessAnswerActivity.class);
		// The answers screen must receive the very purchase the server just recorded, matched by
		// its ID.
		assertEquals(user().purchases.get(0).optString("ID"),
				((com.selrerix.yqxq.model.PurchaseCust) answers.getIntent().getSerializableExtra("mPurchaseCust")).ID);
	}

	@Test
	public void amountsBelowThePlanMinimumOrAboveWhatIsLeftAreRefused() throws Exception {
		loggedIn("13800138000");
		BuyActivity guess = buyForm(openFromHome("惊喜竞猜1期"));
		buy(guess, "50", "123456");
		assertEquals("购买金额至少为100元", toast());
		buy(guess, "3000000000", "123456");
		assertEquals("投资金额大于剩余金额,请重新输入", toast());

		// Minimums differ per plan (100 for the guess plan, 1000 for this one); shrinking what is
		// left to 5000 makes 6000 exceed it.
		server.state.plan("6").put("RESIDUE_AMOUNT", "5000");
		BuyActivity happy = buyForm(openFromHome("冰淇淋计划12月期"));
		buy(happy, "500", "123456");
		assertEquals("购买金额至少为1000元", toast());
		buy(happy, "6000", "123456");
		assertEquals("投资金额大于剩余金额,请重新输入", toast());
		// None of the four refused attempts records a purchase or opens another screen.
		assertEquals(0, user().purchases.size());
		assertNull(nextStarted());
	}

	@Test
	public void aWrongTradePasswordOrAnUncheckedAgreementBuysNothing() {
		loggedIn("13800138000");
		BuyActivity form = buyForm(openFromHome("惊喜竞猜1期"));
		buy(form, "1000", "654321");
		assertEquals("交易密码错误", toast());

		// The agreement starts checked, since the first attempt got past it to the password check;
		// this click unchecks it.
		form.findViewById(R.id.agreeLayout).performClick();
		buy(form, "1000", "123456");
		assertEquals("请同意该计划的投资协议", toast());
		assertEquals(0, user().purchases.size());
		assertEquals(50000.0, user().usable, 0.001);
	}

	@Test
	public void aChosenCashCouponIsAddedToTheAmountAndPaidForByTheServer() {
		loggedIn("13800138000");
		BuyActivity form = buyForm(openFromHome("惊喜竞猜1期"));
		type(form, R.id.buyMoney, "2000");
		tapLater(form, R.id.conponLayout);
		Intent request = nextStarted();
		ConponSelectActivity picker = open(ConponSelectActivity.class, new Intent(request));
		ListView list = (ListView) picker.findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());
		android.view.View rate = list.getAdapter().getView(0, null, list);
		assertEquals("加息券：1%", text(rate, R.id.ACTIVITIES_AMOUNT));
		android.view.View cash = list.getAdapter().getView(1, null, list);
		assertEquals("现金券：50.00元", text(cash, R.id.ACTIVITIES_AMOUNT));
		cash.performClick();
		picker.findViewById(R.id.button).performClick();
		// The picker's result is handed back to the form by hand.
		shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		// The 50.00 cash coupon is added to the typed 2000, yet only 2000 leaves the balance while
		// 2050.00 is recorded as joined.
		assertEquals("2050", text(form, R.id.buyMoney));
		buy(form, null, "123456");
		assertEquals(48000.0, user().usable, 0.001);
		assertEquals("2050.00", user().purchases.get(0).optString("JOIN_MONEY"));
	}

	@Test
	public void anAmountBelowTheMinimumBlocksTheCouponLookupAndNoUsableCouponIsSaid() {
		loggedIn("13800138000");
		BuyActivity form = buyForm(openFromHome("新手专享计划2期"));
		// Below the plan's 100 minimum the coupon lookup is refused; at 200 no picker opens and
		// the form says no coupon is usable.
		type(form, R.id.buyMoney, "50");
		tapLater(form, R.id.conponLayout);
		assertEquals("购买金额至少为100元", toast());

		type(form, R.id.buyMoney, "200");
		tapLater(form, R.id.conponLayout);
		assertNull(nextStarted());
		assertEquals("没有可用优惠劵", text(form, R.id.conponText));
	}
}
