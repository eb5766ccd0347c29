/*
 * Tests the plan screen and its exits. Depending on who is logged in and on the plan's state on
 * the server, the buy button leads to the purchase form, the login screen, a certification dialog
 * or a refusing toast. The plan_introduce and safe_measure entries open
 * FragmentProductDetailActivity, whose borrower tab, safety web view, join records and service
 * agreement link are checked. Server state is changed before a screen opens, so the screen reads
 * it when it loads.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BuyActivity;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.FragmentProductDetailActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.activity.ServiceAgreementActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.IceCreamPlan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Viewing a plan and starting a purchase; its details, safety measures, join records and agreement. */
public class PlanJobTest extends PlanTestCase {

	@Test
	public void planShowsItsTermsAndBuyOpensThePurchaseForm() {
		loggedIn("13800138000");
		QiNewPlanActivity plan = openFromHome("惊喜竞猜1期");
		// These values come from plan 3 on the test server; the assertions pin how the screen
		// formats them, such as the grouped total.
		assertEquals("8+X%", text(plan, R.id.nianShouyi));
		assertEquals("投资期限(月)", text(plan, R.id.tianTextView));
		assertEquals("200,000", text(plan, R.id.planTotal));
		assertEquals("按月付息,到期还本", text(plan, R.id.PAYOFF_TYPE));
		assertEquals("立即投资", text(plan, R.id.button));

		plan.findViewById(R.id.button).performClick();
		// nextStarted() gives the next intent the screen started without running it, so its extras
		// can be read here.
		Intent buy = nextStarted();
		assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
		// The form receives plan 3 as a Serializable IceCreamPlan under the "iceCreamPlan" key,
		// and only its id is compared.
		assertEquals("3", ((IceCreamPlan) buy.getSerializableExtra("iceCreamPlan")).id);
	}

	@Test
	public void closedPlansRefuseTheBuyWithTheirState() throws Exception {
		// Plan 3's STATE is changed before the app starts, so both the list and the plan screen
		// see it; the row at position 2 is another plan in its own closed state.
		server.state.plan("3").put("STATE", 2);
		loggedIn("13800138000");
		FragmentMainActivity main = openProducts();
		tap(main, "奇猜");
		ListView guess = page(main, 1);
		// Position 1 is the first plan after the pull header, and its row button opens the plan
		// screen.
		guess.getAdapter().getView(1, null, guess).findViewById(R.id.button).performClick();
		QiNewPlanActivity soldOut = follow(QiNewPlanActivity.class);
		assertEquals("已售罄", text(soldOut, R.id.button));
		soldOut.findViewById(R.id.button).performClick();
		assertEquals("该计划已售罄，请选择其他产品", toast());
		// A refused buy only shows a toast and starts no screen.
		assertNull(nextStarted());

		// Clicking the whole row, not its button, opens the plan as well.
		guess.getAdapter().getView(2, null, guess).performClick();
		QiNewPlanActivity repaying = follow(QiNewPlanActivity.class);
		repaying.findViewById(R.id.button).performClick();
		assertEquals("该计划还款中，请选择其他产品", toast());
		assertNull(nextStarted());
	}

	@Test
	public void buyAsksForLoginThenSendsAUserWithoutIdCardToCertify() {
		// No one is logged in yet, so the buy tap goes to login instead of the form.
		QiNewPlanActivity plan = openFromHome("惊喜竞猜1期");
		plan.findViewById(R.id.button).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass());

		// This account is expected to be uncertified: the buy tap raises a dialog whose positive
		// button leads to certification.
		loggedIn("13900139000");
		plan = openFromHome("惊喜竞猜1期");
		plan.findViewById(R.id.button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您还没有实名认证，请先认证", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.positive).performClick();
		assertEquals(CertificationActivity.class.getName(), startedClass());
	}

	@Test
	public void aUserWhoIsNoLongerNewSeesTheNewbiePlanGreyedAndIsRefused() {
		loggedIn("13800138000");
		// Setting expired on the server's user makes the account no longer new; the button text
		// and the refusal both follow from it.
		server.state.user("13800138000").expired = true;
		QiNewPlanActivity plan = openFromHome("新手专享计划2期");
		assertEquals("新手专享", text(plan, R.id.button));
		plan.findViewById(R.id.button).performClick();
		assertEquals("您已不是新用户，不能加入新奇计划", toast());
		assertNull(nextStarted());
	}

	@Test
	public void detailTabsShowTheBorrowerSafetyMeasuresAndJoinRecords() {
		loggedIn("13800138000");
		// A purchase is made first so the join records have an entry from this user.
		ServerApi.purchaseProduct("3", "1000", "SURPRISE_GUESS", "", "123456", "", new Handler());
		QiNewPlanActivity plan = openFromHome("惊喜竞猜1期");
		plan.findViewById(R.id.plan_introduce).performClick();
		FragmentProductDetailActivity detail = follow(FragmentProductDetailActivity.class);
		assertEquals("项目详情", text(detail, R.id.btn1));
		assertEquals("李**", text(detail, R.id.relNameTextView));
		assertEquals("店铺进货周转", text(detail, R.id.loanDese));

		WebView safe = (WebView) detail.findViewById(R.id.contentSafeWebView);
		// The safety tab loads HTML data rather than a URL, so the check reads the content of the
		// last loadDataWithBaseURL call.
		assertTrue(shadowOf(safe).getLastLoadDataWithBaseURL().data.contains("资金由第三方托管"));

		ListView records = (ListView) detail.findViewById(R.id.listview);
		// Position 2 of the join records is the logged-in buyer, shown with the mobile number
		// masked.
		View row = records.getAdapter().getView(2, null, records);
		assertEquals("138****8000", text(row, R.id.REL_NAME));

		detail.findViewById(R.id.button).performClick();
		assertEquals(BuyActivity.class.getName(), startedClass());
		// Buying from the detail screen opens the form and finishes the detail screen.
		assertTrue(detail.isFinishing());
	}

	@Test
	public void loggedOutTheBorrowerTabHidesItsContentAndAsksForLogin() {
		QiNewPlanActivity plan = openFromHome("惊喜竞猜1期");
		plan.findViewById(R.id.plan_introduce).performClick();
		// Logged out, plan_introduce goes to login instead, while safe_measure still opens the
		// detail screen below.
		assertEquals(LoginActivity.class.getName(), startedClass());

		plan.findViewById(R.id.safe_measure).performClick();
		FragmentProductDetailActivity detail = follow(FragmentProductDetailActivity.class);
		assertEquals(View.GONE, detail.findViewById(R.id.layout1).getVisibility());
		// The login prompt button lies two parents above layout1, beside the hidden content.
		assertEquals("请登录", ((TextView) ((View) detail.findViewById(R.id.layout1).getParent().getParent())
				.findViewById(R.id.button)).getText().toString());
		detail.findViewById(R.id.btn1).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass());
	}

	@Test
	public void planIntroLinksToTheServiceAgreementOfItsType() {
		QiNewPlanActivity plan = openFromHome("冰淇淋计划12月期");
		plan.findViewById(R.id.plan_introduce).performClick();
		FragmentProductDetailActivity detail = follow(FragmentProductDetailActivity.class);
		assertEquals("《奇乐计划服务协议》", text(detail, R.id.SERVICE_AGREE_NAME));
		detail.findViewById(R.id.SERVICE_AGREE_NAME).performClick();
		ServiceAgreementActivity agreement = follow(ServiceAgreementActivity.class);
		// The agreement URL is built from SYS_URL and the plan's type, so this ICE_CREAM_PLAN plan
		// asks for that agreement type.
		assertEquals(backend.BackendServer.SYS_URL + "/serviceAgreementCtrl/queryServiceAgreement?serviceAgreementType=ICE_CREAM_PLAN",
				shadowOf((WebView) agreement.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
	}
}
