/*
 * Tests FundRechargeActivity_fuyou and FuyouRechargeActivity. The first checks the amount, then
 * the bank card, then certification, and it closes on the page activity's result. The second POSTs
 * the order as a form to a web page, whose script ends it through a Javascript bridge. The WebView
 * shadow records that POST, so the form can be parsed and checked.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FundRechargeActivity_fuyou;
import com.selrerix.yqxq.activity.FundRechargeHistoryActivity;
import com.selrerix.yqxq.activity.FuyouRechargeActivity;
import com.selrerix.yqxq.model.Recharge;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The older Fuyou recharge path, which no screen starts: FundRechargeActivity_fuyou and
 * FuyouRechargeActivity run from their Intents.
 */
@Config(shadows = FuyouRechargeTest.PostRecordingWebView.class)
public class FuyouRechargeTest extends MoneyTestCase {

	/** Keeps what the page was POSTed (Robolectric's WebView loads nothing). */
	@Implements(WebView.class)
	public static class PostRecordingWebView extends ShadowWebView {
		/**
		 * Static so a test can read them after the activity posts. Each postUrl call overwrites
		 * the last values.
		 */
		static String url;
		static byte[] body;

		@Implementation
		protected void postUrl(String url, byte[] body) {
			PostRecordingWebView.url = url;
			PostRecordingWebView.body = body;
		}
	}

	/**
	 * Types the amount and taps recharge, so each call runs one input through the screen's checks.
	 */
	static void amount(FundRechargeActivity_fuyou recharge, String amount) {
		type(recharge, R.id.rechargeMoneyEditText, amount);
		tap(recharge, R.id.rechargeBtn);
	}

	@Test
	public void rechargeScreenShowsTheBalanceAndFirstCardAndChecksTheAmount() {
		login();
		FundRechargeActivity_fuyou recharge = open(FundRechargeActivity_fuyou.class);
		assertEquals("50000.00", text(recharge, R.id.balanceTextView));
		assertEquals("中国工商银行  尾号3445", text(recharge, R.id.bankTextView));
		// An empty amount and one below 2 each get their own toast.
		String[][] cases = {{"", "请输入充值金额"}, {"1.99", "至少充值2元"}};
		for (String[] c : cases) {
			amount(recharge, c[0]);
			assertEquals(c[1], toast());
		}
		// a valid amount: the loading layer shows and the (empty) submit thread sends nothing
		amount(recharge, "100");
		assertEquals(View.VISIBLE, recharge.findViewById(R.id.loading).getVisibility());
		assertTrue(server.state.recharges.isEmpty());
		// Cleared so startedClass sees only what the history link starts.
		clearStarted();
		recharge.findViewById(R.id.rechargeHistoryTextView).performClick();
		assertEquals(FundRechargeHistoryActivity.class.getName(), startedClass());
	}

	@Test
	public void noCardComesBeforeNoIdCard() throws Exception {
		login("13900139000", "abc12345");
		FundRechargeActivity_fuyou recharge = open(FundRechargeActivity_fuyou.class);
		assertEquals("0.00", text(recharge, R.id.balanceTextView));
		assertEquals("请在pc端绑定银行卡", text(recharge, R.id.bankTextView));
		amount(recharge, "100");
		// The card check comes first: without a card the toast repeats the bank text before any ID
		// check is reached.
		assertEquals("请在pc端绑定银行卡", toast());

		// Adding a default card to the backend lets the second open get past the card check to the
		// ID check.
		server.state.user("13900139000").bankCards.add(new JSONObject().put("cardId", "9").put("isdefault", "Y")
				.put("bank", "招商银行").put("cardNum", "6225880112345678").put("name", ""));
		recharge = open(FundRechargeActivity_fuyou.class);
		// The bank text is the bank name and the last four digits of cardNum.
		assertEquals("招商银行  尾号5678", text(recharge, R.id.bankTextView));
		clearStarted();
		amount(recharge, "100");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您还没有实名认证，请先认证", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.positive).performClick();
		assertEquals(CertificationActivity.class.getName(), startedClass());
	}

	@Test
	public void fuyouPageResultsCloseTheRechargeScreen() {
		login();
		// Each pair is the page's result code and the code the recharge screen must finish with. A
		// 0 means that code is not checked.
		int[][] cases = {{2, 1}, {3, 0}};
		for (int[] c : cases) {
			ActivityController<FundRechargeActivity_fuyou> controller = start(FundRechargeActivity_fuyou.class, new Intent());
			Intent page = new Intent(controller.get(), FuyouRechargeActivity.class);
			// The page is started for a result so that receiveResult can deliver its code to the
			// recharge screen.
			controller.get().startActivityForResult(page, 1);
			shadowOf(controller.get()).receiveResult(page, c[0], new Intent());
			assertTrue(controller.get().isFinishing());
			if (c[1] != 0) {
				assertEquals(c[1], shadowOf(controller.get()).getResultCode());
			}
		}
		ActivityController<FundRechargeActivity_fuyou> controller = Robolectric.buildActivity(FundRechargeActivity_fuyou.class).setup();
		Intent page = new Intent(controller.get(), FuyouRechargeActivity.class);
		controller.get().startActivityForResult(page, 1);
		shadowOf(controller.get()).receiveResult(page, 1, new Intent());
		// Result 1 from the page leaves the recharge screen open.
		assertFalse(controller.get().isFinishing());
	}

	/**
	 * Builds the Recharge extra. Its values need only come back in the form or as the URL posted
	 * to.
	 */
	static Recharge order() {
		Recharge r = new Recharge();
		r.ttpTradeUrl = "https://fuyou.example/ttpTrade";
		r.mchntCd = "M0001";
		r.orderid = "R20261215001";
		r.ono = "6222020200112233445";
		r.backurl = "http://127.0.0.1:18765/yqxqrest/fuyou/back";
		r.reurl = "http://127.0.0.1:18765/yqxqrest/fuyou/re";
		r.homeurl = "http://127.0.0.1:18765/yqxqrest/fuyou/home";
		r.name = "张三";
		r.sfz = "110101199001011234";
		r.md5 = "0a1b2c";
		return r;
	}

	@Test
	public void payPagePostsTheOrderAndItsScriptCallsEndIt() throws Exception {
		login();
		String[] calls = {"recharge", "toInvest", "toMyAccount", "returnApp"};
		// Each script call finishes the page with the code at the same index: recharge 1, toInvest
		// 2, toMyAccount 3, returnApp 0.
		int[] results = {1, 2, 3, 0};
		for (int i = 0; i < calls.length; i++) {
			Intent intent = new Intent().putExtra("mRecharge", order());
			FuyouRechargeActivity page = open(FuyouRechargeActivity.class, intent);
			assertEquals("https://fuyou.example/ttpTrade", PostRecordingWebView.url);
			String body = new String(PostRecordingWebView.body, "UTF-8");
			// The body ends with "&", so split drops the trailing empty piece and every pair keeps
			// its '='.
			assertTrue(body, body.endsWith("&"));
			Map<String, String> form = new HashMap<String, String>();
			for (String pair : body.split("&")) {
				form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			}
			// There are nine form keys, four of which are checked by value against order().
			assertEquals(9, form.size());
			assertEquals(Arrays.asList("M0001", "R20261215001", "张三", "http://127.0.0.1:18765/yqxqrest/fuyou/back"),
					Arrays.asList(form.get("mchntCd"), form.get("orderid"), form.get("name"), form.get("backurl")));

			// the page's script calls window.android.<name>()
			WebView web = (WebView) page.findViewById(R.id.webview);
			Object android = shadowOf(web).getJavascriptInterface("android");
			// getMethod finds only public methods, so each bridge method must be public and carry
			// @JavascriptInterface to be called this way.
			java.lang.reflect.Method call = android.getClass().getMethod(calls[i]);
			assertTrue(call.isAnnotationPresent(android.webkit.JavascriptInterface.class));
			call.setAccessible(true); // as the WebView's bridge does: the class is not public
			call.invoke(android);
			settle();
			assertTrue(calls[i], page.isFinishing());
			assertEquals(calls[i], results[i], shadowOf(page).getResultCode());
		}
		FuyouRechargeActivity page = open(FuyouRechargeActivity.class, new Intent().putExtra("mRecharge", order()));
		// The back button finishes the page too, and its result code is not checked.
		page.findViewById(R.id.btnBack).performClick();
		assertTrue(page.isFinishing());
	}
}
