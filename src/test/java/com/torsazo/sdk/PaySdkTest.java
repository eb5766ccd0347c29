/*
 * Runs the pay SDK against the PayGateway server, whose address is handed over in the
 * torsazo.sdk.server system property. init() calls initWithStatusCallback and waits for its
 * success status, and payment() builds a request map. Each test starts a payment with initSdk and
 * checks what the gateway recorded, which page the SDK opened and what JSON its callback
 * delivered. Because results arrive from other threads, await and awaitStarted poll by idling the
 * main looper and sleeping.
 */
package com.torsazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.torsazo.callback.StringCallback;
import com.torsazo.callback.StringHandler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import paygate.PayGateway;
import paygate.PayOrder;

/**
 * The pay SDK against the pay-gateway stand-in: config download and parsing, the payment
 * request's parameters, the pay page it opens and the result codes its callback delivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaySdkTest {

	/**
	 * Serves as both callback types; set keeps only the latest string and take empties the buffer,
	 * so an empty take means no new result yet. The methods are synchronized because a callback
	 * may come from another thread while the test polls.
	 */
	static class Results implements StringCallback, StringHandler {
		final StringBuffer last = new StringBuffer();

		@Override
		public void onResult(String str) {
			set(str);
		}

		@Override
		public void onData(String str) {
			set(str);
		}

		synchronized void set(String str) {
			last.setLength(0);
			last.append(str);
		}

		synchronized String take() {
			String s = last.toString();
			last.setLength(0);
			return s;
		}
	}

	@BeforeClass
	public static void gateway() {
		// Set in @BeforeClass so it is already in place before any test initializes the SDK; the
		// config test then expects serverUrl to be built on this base.
		System.setProperty("torsazo.sdk.server", PayGateway.BASE);
		PayGateway.start();
	}

	/** Runs the main looper until the callback has a result (the SDK works on its own threads). */
	static String await(Results results) throws InterruptedException {
		// 200 rounds of 25 ms give the SDK about five seconds; each round idles the main looper
		// first, so callbacks posted there run before take() looks.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			String s = results.take();
			if (s.length() > 0) {
				return s;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no callback from the SDK");
	}

	static Intent awaitStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity removes the intent it returns, so the caller gets each
			// started page only once.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("the SDK opened no page");
	}

	static PaySdk init(String... appIds) throws Exception {
		Results status = new Results();
		PaySdk sdk = PaySdk.getInstance();
		// The app id reaches the gateway as interfaceName, the scene ids as appIds and the "0" as
		// envType, as the config test asserts.
		sdk.initWithStatusCallback(RuntimeEnvironment.getApplication(), "YOUR_SDK_APP_ID", appIds, "0", status);
		JSONObject json = new JSONObject(await(status));
		assertEquals("0", json.getString("result"));
		assertEquals("初始化成功", json.getString("msg"));
		// Idles again so that main-looper work queued along with the status callback has run
		// before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
		return sdk;
	}

	static Map<String, String> payment(String requestId, String requestType) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("requestType", requestType);
		map.put("requestId", requestId);
		map.put("merchantCode", "M001");
		map.put("totalPrice", "50.00");
		map.put("fund", "50.00");
		map.put("productName", "充值");
		map.put("noticeUrl", "");
		return map;
	}

	@Test
	public void configIsDownloadedAndParsedPerScene() throws Exception {
		PaySdk sdk = init(PayGateway.SCENE);
		// Takes the last recorded config request, which is the one this init made.
		Map<String, String> request = PayGateway.start().configRequests.get(PayGateway.start().configRequests.size() - 1);
		assertEquals("YOUR_SDK_APP_ID", request.get("interfaceName"));
		assertEquals(PayGateway.SCENE, request.get("appIds"));
		assertEquals("0", request.get("envType"));
		assertTrue(sdk.initialized);
		// staticResourceMap holds one JSON string per scene id, taken from the downloaded config.
		JSONObject scene = new JSONObject(sdk.staticResourceMap.get(PayGateway.SCENE));
		assertEquals(PayGateway.BASE + "/sdkServer/pay.do", scene.getString("serverUrl"));
		assertEquals("1", scene.getString("sourceFlag"));
	}

	@Test
	public void unknownSceneOrRequestTypeFails() throws Exception {
		init("noSuchScene");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Results results = new Results();
		PaySdk.getInstance().initSdk(payment("R" + UUID.randomUUID(), PayGateway.REQUEST_TYPE), activity, activity, results);
		// No scene configured: the SDK sends back the config it got, as a failure.
		JSONObject json = new JSONObject(await(results));
		assertEquals("1", json.getString("result"));
		assertTrue(json.getString("msg").contains("cookieSyncOverTime"));

		// Re-initializing with the configured scene lets the scene check pass, so the only failure
		// left is the request type.
		init(PayGateway.SCENE);
		PaySdk.getInstance().initSdk(payment("R" + UUID.randomUUID(), "otherType"), activity, activity, results);
		json = new JSONObject(await(results));
		assertEquals("1", json.getString("result"));
		assertEquals("非法请求", json.getString("msg"));
	}

	@Test
	public void paymentRequestOpensThePayPageAndCloseReportsTheGatewayState() throws Exception {
		init(PayGateway.SCENE);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Results results = new Results();
		String requestId = "R" + UUID.randomUUID().toString().replace("-", "");
		PaySdk.getInstance().initSdk(payment(requestId, PayGateway.REQUEST_TYPE), activity, activity, results);

		Intent page = awaitStarted(activity);
		assertEquals(TorsazoWebview.class.getName(), page.getComponent().getClassName());
		assertEquals(PayGateway.BASE + "/sdkServer/payPage.html?requestId=" + requestId, page.getStringExtra("url"));

		PayOrder order = PayGateway.start().orders.get(requestId);
		assertNotNull(order);
		assertEquals("android_sdk_v1.2.1", order.sdkVersion);
		assertEquals(PayGateway.REQUEST_TYPE, order.params.get("requestType"));
		assertEquals("50.00", order.params.get("totalPrice"));
		assertEquals("M001", order.params.get("merchantCode"));
		assertEquals("充值", order.params.get("productName"));
		assertTrue(order.params.get("terminalInfo").startsWith("base64:"));
		assertEquals("0", order.params.get("flag"));
		assertEquals("", order.params.get("appVersion"));
		assertEquals("", order.params.get("appIdentityCode"));
		// A new order starts unpaid; the first close below reports that state before markPaid
		// changes it.
		assertEquals(PayOrder.UNPAID, order.status);

		// The page's "完成" goes to close.do, which redirects to the close link.
		HttpURLConnection conn = (HttpURLConnection) new URL(PayGateway.BASE + "/sdkServer/close.do?requestId=" + requestId).openConnection();
		// Redirects are not followed, so the 302 and its Location header can be read directly.
		conn.setInstanceFollowRedirects(false);
		assertEquals(302, conn.getResponseCode());
		assertEquals(PayGateway.start().closeUrl(requestId), conn.getHeaderField("Location"));

		// A fresh TorsazoWebview is built from the same intent for each outcome, because the
		// previous one finishes after reporting.
		TorsazoWebview webview = Robolectric.buildActivity(TorsazoWebview.class, page).setup().get();
		assertEquals(page.getStringExtra("url"), shadowOf(webview.webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(webview.webView).getWebViewClient();
		// Calling shouldOverrideUrlLoading with the close link stands for the page navigating
		// there. take() is read right after with no await, so the callback must already have run
		// when the call returns. Its result follows the order's state at the gateway: 1 while the
		// order is unpaid.
		client.shouldOverrideUrlLoading(webview.webView, PayGateway.start().closeUrl(requestId));
		JSONObject unpaid = new JSONObject(results.take());
		assertEquals("1", unpaid.getString("result"));
		assertEquals(requestId, unpaid.getString("requestId"));
		assertTrue(webview.isFinishing());

		// Once the order is paid, the same close link reports result 0 and echoes the order's
		// totalPrice.
		assertTrue(PayGateway.markPaid(requestId));
		webview = Robolectric.buildActivity(TorsazoWebview.class, page).setup().get();
		client = shadowOf(webview.webView).getWebViewClient();
		client.shouldOverrideUrlLoading(webview.webView, PayGateway.start().closeUrl(requestId));
		JSONObject paid = new JSONObject(results.take());
		assertEquals("0", paid.getString("result"));
		assertEquals(requestId, paid.getString("requestId"));
		assertEquals("50.00", paid.getString("totalPrice"));

		webview = Robolectric.buildActivity(TorsazoWebview.class, page).setup().get();
		client = shadowOf(webview.webView).getWebViewClient();
		// -2 is WebViewClient.ERROR_HOST_LOOKUP; any load error is reported as result 1 with
		// 无法加载页面.
		client.onReceivedError(webview.webView, -2, "host lookup", page.getStringExtra("url"));
		JSONObject failed = new JSONObject(results.take());
		assertEquals("1", failed.getString("result"));
		assertEquals("无法加载页面", failed.getString("msg"));
	}
}
