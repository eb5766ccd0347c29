package com.selrerix.yqxq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.AppConstants;
import com.torsazo.sdk.TorsazoWebview;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import paygate.PayGateway;
import paygate.PayOrder;

/**
 * The recharge job: user tab → FundRechargeActivity → backend recharge → pay SDK → the gateway's
 * pay page → the SDK's callback → backend callback. Unpaid, no balance moves; once the test marks
 * the order paid at the gateway, the balance the screen shows grows by the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {
	static final String MOBILE = "13800138000";
	static int configDownloads;

	@BeforeClass
	public static void servers() {
		System.setProperty("torsazo.sdk.server", PayGateway.BASE);
		BackendServer.start().reset();
		configDownloads = PayGateway.start().configRequests.size();
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** Lets the app's threads and the main looper run until the condition holds. */
	static void settle(Condition condition, String what) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.holds()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static Intent nextStarted(final Activity activity, String what) throws Exception {
		final Intent[] next = new Intent[1];
		settle(new Condition() {
			public boolean holds() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		}, what);
		return next[0];
	}

	static double shownBalance(final FundRechargeActivity recharge) throws Exception {
		return Double.parseDouble(recharge.balanceText.getText().toString());
	}

	static double backendBalance() {
		return BackendServer.start().state.user(MOBILE).usable;
	}

	/** The pay page closes through the link the gateway's "完成" leads to. */
	static String closePayPage(Intent page, String requestId) {
		TorsazoWebview webview = Robolectric.buildActivity(TorsazoWebview.class, page).setup().get();
		WebView view = findWebView(webview.getWindow().getDecorView());
		assertEquals(page.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
		WebViewClient client = shadowOf(view).getWebViewClient();
		String closeUrl = PayGateway.start().closeUrl(requestId);
		assertTrue(client.shouldOverrideUrlLoading(view, closeUrl));
		assertTrue(webview.isFinishing());
		return closeUrl;
	}

	static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				WebView found = findWebView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void rechargeFromUserTab() throws Exception {
		final AppContext app = AppContext.getInstance();
		// AppContext.onCreate has started the SDK's config download against the gateway.
		settle(new Condition() {
			public boolean holds() {
				return PayGateway.start().configRequests.size() > configDownloads;
			}
		}, "the SDK's config download");
		// What the splash screen (AppStartActivity) sets before it opens the main screen.
		app.statusText = app.getString(R.string.sys_url);
		AppConstants.cachedValue = app.getPackageName();
		AppConstants.APP_VERSION = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		AppConstants.VERSION_CODE = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;

		ServerApi.loginWithFlag(MOBILE, "abc12345", "", new Handler(Looper.getMainLooper()));
		assertTrue(app.isActive());

		Activity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
		main.findViewById(R.id.user).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.rechargeButton).performClick());
		Intent rechargeIntent = nextStarted(main, "the recharge screen");
		assertEquals(FundRechargeActivity.class.getName(), rechargeIntent.getComponent().getClassName());

		ActivityController<FundRechargeActivity> controller = Robolectric.buildActivity(FundRechargeActivity.class, rechargeIntent).setup();
		final FundRechargeActivity recharge = controller.get();
		settle(new Condition() {
			public boolean holds() {
				return recharge.balanceText.getText().length() > 0;
			}
		}, "the balance");
		final double before = shownBalance(recharge);
		assertEquals(backendBalance(), before, 0.001);

		recharge.rechargeMoneyEdit.setText("50");
		recharge.findViewById(R.id.rechargeBtn).performClick();
		Intent page = nextStarted(recharge, "the pay page");
		assertEquals(TorsazoWebview.class.getName(), page.getComponent().getClassName());
		final String requestId = BackendServer.start().lastRechargeId();
		assertEquals(PayGateway.BASE + "/sdkServer/payPage.html?requestId=" + requestId, page.getStringExtra("url"));
		PayOrder order = PayGateway.start().orders.get(requestId);
		assertNotNull(order);
		assertEquals("50.00", order.params.get("totalPrice"));
		assertEquals(PayOrder.UNPAID, order.status);

		// Unpaid: the page closes with result 1, the app reports it, no balance moves.
		closePayPage(page, requestId);
		settle(new Condition() {
			public boolean holds() throws Exception {
				synchronized (BackendServer.start().state) {
					return BackendServer.start().state.recharges.get(requestId).has("callback");
				}
			}
		}, "the app's recharge callback");
		assertEquals("1", new JSONObject(BackendServer.start().state.recharges.get(requestId).getString("callback")).getString("result"));
		assertEquals(before, backendBalance(), 0.001);
		recharge.balanceText.setText("");
		controller.pause().resume();
		settle(new Condition() {
			public boolean holds() {
				return recharge.balanceText.getText().length() > 0;
			}
		}, "the balance after the unpaid page");
		assertEquals(before, shownBalance(recharge), 0.001);

		// The test pays the order at the gateway; the page then closes with result 0.
		assertTrue(PayGateway.markPaid(requestId));
		closePayPage(page, requestId);
		settle(new Condition() {
			public boolean holds() throws Exception {
				synchronized (BackendServer.start().state) {
					return BackendServer.start().state.recharges.get(requestId).getString("callback").contains("\"result\":\"0\"");
				}
			}
		}, "the app's paid callback");
		assertEquals(before + 50, backendBalance(), 0.001);
		recharge.balanceText.setText("");
		controller.pause().resume();
		settle(new Condition() {
			public boolean holds() {
				return recharge.balanceText.getText().length() > 0;
			}
		}, "the balance after payment");
		assertEquals(before + 50, shownBalance(recharge), 0.001);
	}
}
