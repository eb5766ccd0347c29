/*
 * Covers the Store tab of the main screen: the balance shown when logged in and logged out, the
 * rules page opened in a web view, the e-coupon entry, and the points records screen with its
 * earnings and exchange pages. openRecords reaches the records screen from the Store tab. Each
 * records test seeds the server first so that the lists have known rows or none.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.ECouponActivity;
import com.selrerix.yqxq.activity.FragmentIntegralActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.WebViewShowActivity;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;

/** The Store tab, its points, rules page and e-coupon entry, and the points records. */
public class StoreJobTest extends PointsTestCase {

	@Test
	public void storeShowsPointsAndOpensItsEntries() {
		FragmentMainActivity main = startLoggedIn();
		tap(main, R.id.about);
		// The seeded user starts with 1000 points, shown with the 分 suffix.
		assertEquals("1000分", text(main, R.id.totalPoints));

		tap(main, R.id.pointRuleTextView);
		Intent rules = nextStarted();
		assertEquals(WebViewShowActivity.class.getName(), rules.getComponent().getClassName());
		// The rules link starts the web view screen and passes the help-centre page's address as
		// the url extra.
		assertEquals(BackendServer.HOST + "/static/mobile/help_center/help_center4.html", rules.getStringExtra("url"));

		tap(main, R.id.spend_e);
		ECouponActivity coupons = follow(ECouponActivity.class);
		tap(coupons, R.id.e_jd);
		// This coupon entry only shows a toast and starts no screen.
		assertEquals(string(R.string.jijiangshangxian), toast());
	}

	/** Checked mistake: logged out, the store shows no points and its entries open the login screen. */
	@Test
	public void loggedOutStoreSendsEntriesToLogin() {
		FragmentMainActivity main = startApp();
		tap(main, R.id.about);
		assertEquals("暂无积分", text(main, R.id.totalPoints));
		// Each entry, the records link included, is tapped in turn, and each must start the login
		// screen.
		for (int entry : new int[] {R.id.spend_phone, R.id.spend_flow, R.id.spend_card, R.id.spend_e, R.id.integralTextView}) {
			tap(main, entry);
			assertEquals(LoginActivity.class.getName(), startedClass());
		}
	}

	@Test
	public void pointsRecordsListEarningsAndExchanges() throws Exception {
		// Adds 5 earned points to the seeded 1000, which gives the 1005 total checked below. An
		// exchange order is also added, so each page has one row.
		server.state.points(server.state.user(MOBILE), 5, "每日签到");
		server.state.user(MOBILE).shopOrders.add(new JSONObject().put("ID", "1").put("PRODUCT_NAME", "移动话费10元 " + MOBILE)
				.put("STATUS", "兑换成功").put("CREATE_DATE", "2026-12-14 10:00:00"));
		FragmentIntegralActivity records = openRecords(startLoggedIn());
		View mine = page(records, R.id.id_page_vp, 0);
		assertEquals("1005", text(mine, R.id.totalPointsTextView));
		View row = item(mine, R.id.listview, 0);
		assertEquals("每日签到", text(row, R.id.textView1));
		assertEquals("+5", text(row, R.id.textView3));

		tap(records, R.id.btn2);
		row = item(page(records, R.id.id_page_vp, 1), R.id.listview, 0);
		assertEquals("移动话费10元 " + MOBILE, text(row, R.id.textView1));
		assertEquals("兑换成功", text(row, R.id.textView3));
	}

	@Test
	public void emptyRecordsSayThereAreNone() {
		// A second user, logged in with its own credentials, has no points and no orders, so both
		// pages are empty.
		login("13900139000", "abc12345");
		clearStarted();
		FragmentIntegralActivity records = openRecords(startApp());
		View mine = page(records, R.id.id_page_vp, 0);
		assertEquals("0", text(mine, R.id.totalPointsTextView));
		assertEquals("暂无任何记录，要加油哦", text(mine, R.id.promptText));
		tap(records, R.id.btn2);
		View exchanges = page(records, R.id.id_page_vp, 1);
		assertTrue(shown(exchanges, R.id.noDataLayout));
		assertEquals("暂无任何兑换记录,要加油哦", text(exchanges, R.id.promptText));
	}

	FragmentIntegralActivity openRecords(FragmentMainActivity main) {
		tap(main, R.id.about);
		tap(main, R.id.integralTextView);
		return follow(FragmentIntegralActivity.class);
	}
}
