/*
 * Runs one recharge from the User tab through the pay SDK against the test backend and PayGateway.
 * The same pay page is closed twice, once unpaid and once after the order is marked paid.
 * closePayPage opens the SDK's web activity from the page Intent and feeds its WebViewClient the
 * gateway's close link. The other helpers compare the balance shown on screen, the backend's
 * balance and the result each callback reported.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.FundRechargeActivity;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.AppConstants;
import com.torsazo.sdk.TorsazoWebview;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import paygate.PayGateway;
import paygate.PayOrder;

/**
 * The recharge job: user tab → FundRechargeActivity → backend recharge → pay SDK → the gateway's
 * pay page → the SDK's callback → backend callback. Unpaid, no balance moves; once the test marks
 * the order paid at the gateway, the balance the screen shows grows by the amount.
 */
public class RechargeJobTest extends MoneyTestCase {
	static final String MOBILE = "13800138000";
	/**
	 * The number of config requests the gateway had seen before the application started, the
	 * baseline for the first assertion.
	 */
	static int configDownloads;

	/** Before the application starts, which downloads the SDK's config from the gateway. */
	@BeforeClass
	public static void countConfigDownloads() {
		configDownloads = PayGateway.start().configRequests.size();
	}

	static double shownBalance(FundRechargeActivity recharge) {
		// The balance text is parsed as a double, so it must be plain digits with a point, such as
		// "50000.00".
		return Double.parseDouble(text(recharge, R.id.balanceTextView));
	}

	double backendBalance() {
		return server.state.user(MOBILE).usable;
	}

	/** The result the app's last callback for the order brought the backend. */
	String callbackResult(String requestId) throws Exception {
		// The stored callback is itself a JSON string. Its result is "1" for the unpaid close and
		// "0" for the paid one.
		return new JSONObject(server.state.recharges.get(requestId).getString("callback")).getString("result");
	}

	/** The pay page closes through the link the gateway's "完成" leads to. */
	static String closePayPage(Intent page, String requestId) {
		TorsazoWebview webview = Robolectric.buildActivity(TorsazoWebview.class, page).setup().get();
		WebView view = findWebView(webview.getWindow().getDecorView());
		// The SDK activity must have loaded exactly the url extra the app put in the Intent.
		assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
		WebViewClient client = shadowOf(view).getWebViewClient();
		String closeUrl = PayGateway.start().closeUrl(requestId);
		// true means the client took over the close link instead of loading it, and the next line
		// checks that it finished the activity.
		assertTrue(client.shouldOverrideUrlLoading(view, closeUrl));
		assertTrue(webview.isFinishing());
		// Lets the callback to the backend and the screen's handling of the reply run before the
		// caller asserts on them.
		settle();
		return closeUrl;
	}

	static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// The search is depth-first and returns the first WebView found, or null when the tree has
		// none.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void rechargeFromUserTab() throws Exception {
		AppContext app = AppContext.getInstance();
		// AppContext.onCreate has started the SDK's config download against the gateway.
		settle();
		// The application's onCreate ran before this test, so the count must have grown past the
		// baseline.
		assertTrue("the SDK's config download", PayGateway.start().configRequests.size() > configDownloads);
		// What the splash screen (AppStartActivity) sets before it opens the main screen.
		AppConstants.cachedValue = app.getPackageName();
		AppConstants.APP_VERSION = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		AppConstants.VERSION_CODE = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;

		login(MOBILE, "abc12345");
		FragmentMainActivity main = userTab();
		assertTrue(main.findViewById(R.id.rechargeButton).performClick());
		settle();
		Intent rechargeIntent = nextStarted();
		assertNotNull("the recharge screen", rechargeIntent);
		assertEquals(FundRechargeActivity.class.getName(), rechargeIntent.getComponent().getClassName());

		FundRechargeActivity recharge = open(FundRechargeActivity.class, rechargeIntent);
		double before = shownBalance(recharge);
		// The screen must open showing the backend's usable balance.
		assertEquals(backendBalance(), before, 0.001);

		type(recharge, R.id.rechargeMoneyEditText, "50");
		tap(recharge, R.id.rechargeBtn);
		Intent page = nextStarted();
		assertNotNull("the pay page", page);
		assertEquals(TorsazoWebview.class.getName(), page.getComponent().getClassName());
		String requestId = server.lastRechargeId();
		// The page Intent points at the gateway's pay page for the order the backend just created.
		assertEquals(PayGateway.BASE + "/sdkServer/payPage.html?requestId=" + requestId, page.getStringExtra("url"));
		PayOrder order = PayGateway.start().orders.get(requestId);
		assertNotNull(order);
		// The 50 typed is sent to the gateway as totalPrice "50.00".
		assertEquals("50.00", order.params.get("totalPrice"));
		assertEquals(PayOrder.UNPAID, order.status);

		// Unpaid: the page closes with result 1, the app reports it, the backend refuses, no balance moves.
		closePayPage(page, requestId);
		assertEquals("1", callbackResult(requestId));
		assertEquals("充值未完成", toast());
		assertEquals(before, backendBalance(), 0.001);
		assertEquals(before, shownBalance(recharge), 0.001);

		// The test pays the order at the gateway; the page then closes with result 0, and the
		// backend's confirmation clears the field and shows the new balance.
		assertTrue(PayGateway.markPaid(requestId));
		// The same page Intent is reused, and this second close reports the now paid order.
		closePayPage(page, requestId);
		assertEquals("0", callbackResult(requestId));
		assertEquals("充值成功", toast());
		assertEquals(before + 50, backendBalance(), 0.001);
		assertEquals(before + 50, shownBalance(recharge), 0.001);
		// A confirmed recharge empties the amount field.
		assertEquals("", text(recharge, R.id.rechargeMoneyEditText));
	}
}
