/*
 * Follows a 奇享 reward from the fourth product page. The reward screen needs a colour, which then
 * travels to QiNewPlanActivity, the buy form and, after buying, ShippingAddressActivity, where an
 * address is submitted for the purchase. Tests check the server's purchase record (COLOR and
 * DELIVERY) as well as the screens, including the tracking screen that reads DELIVERY. purchase()
 * takes the first purchase of the one test user, so each test makes a single purchase.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BuySuccessActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.QiEnjoyPlanActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.activity.ShippingAddressActivity;
import com.selrerix.yqxq.activity.ShippingAddressDetailActivity;
import com.selrerix.yqxq.activity.ShippingPlusAddressActivity;
import com.selrerix.yqxq.api.ServerApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Configuring a 奇享 reward, choosing its delivery address and tracking its delivery. */
public class RewardJobTest extends PlanTestCase {

	private QiEnjoyPlanActivity openReward() {
		FragmentMainActivity main = openProducts();
		tap(main, "奇享");
		ListView enjoy = page(main, 3);
		// Position 1 is the first reward after the pull header.
		enjoy.getAdapter().getView(1, null, enjoy).performClick();
		return follow(QiEnjoyPlanActivity.class);
	}

	private static QiNewPlanActivity chooseColour(QiEnjoyPlanActivity reward, String colour) {
		reward.findViewById(R.id.selectColorLayout).performClick();
		// The colour is chosen by tapping its text in the latest dialog's window.
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), colour);
		// Pressing the button again once a colour is set opens the plan screen.
		reward.findViewById(R.id.button).performClick();
		return follow(QiNewPlanActivity.class);
	}

	private JSONObject purchase() {
		return server.state.user("13800138000").purchases.get(0);
	}

	@Test
	public void aRewardShowsItsPriceAndStockAndNeedsAColourBeforeItIsTaken() {
		QiEnjoyPlanActivity reward = openReward();
		assertEquals("Apple Watch   38mm", text(reward, R.id.PLAN_NAME));
		assertEquals("￥2588.00", text(reward, R.id.MEET_AMOUNT));
		assertEquals("20/20", text(reward, R.id.remainingAmount));
		assertEquals("15000.00", text(reward, R.id.RESIDUE_AMOUNT));
		reward.findViewById(R.id.button).performClick();
		// Without a colour the button only toasts and starts nothing.
		assertEquals("请选择颜色", toast());
		assertNull(nextStarted());

		QiNewPlanActivity plan = chooseColour(reward, "银色");
		assertEquals("银色", text(reward, R.id.selectColorTextView));
		assertEquals("银色", plan.plan.colorStr);
		assertEquals("惊喜享 Apple Watch", text(plan, R.id.titleTextView));
	}

	@Test
	public void afterTheRewardIsBoughtTheDefaultAddressIsSubmittedForIt() throws Exception {
		loggedIn("13800138000");
		QiNewPlanActivity plan = chooseColour(openReward(), "黑色");
		// A null amount leaves the amount field untouched before the trade password is entered and
		// buy is tapped.
		buy(buyForm(plan), null, "123456");
		ShippingAddressActivity addresses = follow(ShippingAddressActivity.class);
		// The "key" extra tells the address screen it was opened after buying a reward, so
		// submitting leads to the success screen.
		assertEquals("buyQiEnjoySuccess", addresses.getIntent().getStringExtra("key"));
		ListView list = (ListView) addresses.findViewById(R.id.lv_list);
		assertEquals("张三", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.nameTextView)).getText().toString());

		// Row 1 follows the stored default address in row 0 and submits it.
		list.getAdapter().getView(1, null, list).performClick();
		settle();
		BuySuccessActivity result = follow(BuySuccessActivity.class);
		assertEquals("您已成功加入惊喜享 Apple Watch", text(result, R.id.textView1));
		assertEquals("黑色", purchase().getString("COLOR"));
		assertEquals("北京市东城区长安街1号", purchase().getJSONObject("DELIVERY").getString("REC_ADDRESS"));
	}

	@Test
	public void aBuyerWithoutAddressesAddsOneBeforeSubmitting() throws Exception {
		// The addresses are cleared before login, so the address list loads empty.
		server.state.user("13800138000").addresses.clear();
		loggedIn("13800138000");
		buy(buyForm(chooseColour(openReward(), "银色")), null, "123456");
		ShippingAddressActivity addresses = follow(ShippingAddressActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.lv_list);
		assertEquals(0, list.getCount());

		addresses.findViewById(R.id.plusAddressLayout).performClick();
		// The add-address request is taken from the started intents and its form opened by hand;
		// the form's result is then handed back with receiveResult, as if the form had returned.
		Intent request = nextStarted();
		ShippingPlusAddressActivity form = open(ShippingPlusAddressActivity.class, new Intent(request));
		type(form, R.id.nameEditText, "李四");
		type(form, R.id.phoneEditText, "13700137000");
		type(form, R.id.addressEditText, "上海市浦东新区世纪大道2号");
		tapLater(form, R.id.button);
		org.robolectric.Shadows.shadowOf(addresses).receiveResult(request, org.robolectric.Shadows.shadowOf(form).getResultCode(),
				org.robolectric.Shadows.shadowOf(form).getResultIntent());
		settle();

		assertEquals(2, list.getCount()); // the address and the submit footer
		// Row 1 is now the submit footer after the new address.
		list.getAdapter().getView(1, null, list).performClick();
		settle();
		follow(BuySuccessActivity.class);
		assertEquals("李四", purchase().getJSONObject("DELIVERY").getString("REC_NAME"));
	}

	@Test
	public void trackingShowsTheRecipientAndProcessingUntilTheRewardShips() throws Exception {
		loggedIn("13800138000");
		// The purchase and its delivery address are made through ServerApi directly, so the
		// investments row already has an address and its action opens tracking.
		ServerApi.purchaseProduct("8", "15000", "SURPRISE_ENJOY", "", "123456", "银色", new Handler());
		ServerApi.saveSurpriseDeliveryAddress("1", purchase().getString("ID"), new Handler());
		rowAction((ListView) myInvestments().findViewById(R.id.listview), 1);
		ShippingAddressDetailActivity tracking = follow(ShippingAddressDetailActivity.class);
		assertEquals("惊喜享 Apple Watch", text(tracking, R.id.PLAN_NAME));
		assertEquals("张三", text(tracking, R.id.nameTextView));
		assertEquals("13800138000", text(tracking, R.id.phoneTextView));
		assertEquals("处理中......", text(tracking, R.id.peisongmsg));
		assertEquals(View.GONE, tracking.findViewById(R.id.logisticsLayout).getVisibility());

		// Changing DELIVERY on the server and then reopening with a copy of the same intent makes
		// the new screen load the shipped state.
		purchase().getJSONObject("DELIVERY").put("ORDER_STATUS", 3).put("DELIVER_COMPANY", "顺丰速运").put("POST_ORDER_NO", "SF1001");
		tracking = open(ShippingAddressDetailActivity.class, new Intent(tracking.getIntent()));
		assertEquals("物流信息", text(tracking, R.id.peisongmsg));
		assertEquals(View.VISIBLE, tracking.findViewById(R.id.logisticsLayout).getVisibility());
		assertEquals("顺丰速运", text(tracking, R.id.DELIVER_COMPANY));
		assertEquals("SF1001", text(tracking, R.id.POST_ORDER_NO));
		assertFalse(tracking.isFinishing());
	}
}
