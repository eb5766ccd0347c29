/*
 * Checks FundRechargeHistoryActivity. It lists only paid recharges and pages ten rows at a time as
 * the list is scrolled to its end. It also reloads from the newest on a pull and shows a retry
 * view when offline. Backend data is set up through ServerApi or State before the screen opens.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FundRechargeActivity;
import com.selrerix.yqxq.activity.FundRechargeHistoryActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.widget.CustomListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.State;

/** The recharge history from the recharge screen's 充值记录. */
public class RechargeHistoryJobTest extends MoneyTestCase {

	@Test
	public void paidRechargesShowAndNothingElse() {
		login();
		Handler h = new Handler(Looper.getMainLooper());
		ServerApi.recharge("50", "", h);
		server.markRechargePaid(server.lastRechargeId());
		// Of a paid 50, an unpaid 80 and a 100 withdrawal, only the paid 50 may appear.
		ServerApi.recharge("80", "", h); // never paid
		ServerApi.withdrawCash("100", "123456", "1", "", h);

		FundRechargeActivity recharge = open(FundRechargeActivity.class);
		clearStarted();
		recharge.findViewById(R.id.rechargeHistoryTextView).performClick();
		Intent next = nextStarted();
		assertEquals(FundRechargeHistoryActivity.class.getName(), next.getComponent().getClassName());
		FundRechargeHistoryActivity history = open(FundRechargeHistoryActivity.class, next);
		CustomListView list = (CustomListView) history.findViewById(R.id.listview);
		assertEquals(1, rows(list).size());
		// The single row is the amount with "+", today's date and time, and the type.
		assertTrue(rows(list).get(0).matches("\\+50.00\\|" + server.state.today() + " [0-9:]{8}\\|充值"));
	}

	/** A short screen: the first page does not fit, so only scrolling to its end loads more. */
	@Test
	@Config(qualifiers = "h240dp")
	public void pagesLoadOnScrollAndAPullStartsOverWithTheNewest() throws Exception {
		login();
		State.User u = server.state.user("13800138000");
		for (int i = 1; i <= 12; i++) {
			// Twelve paid recharges of 1 to 12, of which the first page shows ten.
			server.state.trade(u, 1, "充值", "收入", i, "充值成功");
		}
		FundRechargeHistoryActivity history = open(FundRechargeHistoryActivity.class);
		CustomListView list = (CustomListView) history.findViewById(R.id.listview);
		assertEquals(10, rows(list).size());
		// Reporting every item as visible, out of as many in total, makes the list treat its end
		// as reached and load the second page.
		list.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
		settleAll();
		assertEquals(12, rows(list).size());
		assertTrue(rows(list).get(11).startsWith("+1.00|"));

		// A newer recharge of 99 is added after both pages loaded, so only a reload can show it.
		server.state.trade(u, 1, "充值", "收入", 99, "充值成功");
		list.scrollListBy(-10000); // back to the top
		settleAll();
		pull(list);
		settleAll();
		// The reload replaces both pages with the first ten, newest first, so the list is back to
		// 10 rows with +99.00 on top.
		assertEquals(10, rows(list).size());
		assertTrue(rows(list).get(0).startsWith("+99.00|"));
	}

	/** A finger pulling the list down from its top by 200 dp. */
	static void pull(CustomListView list) {
		// Touch positions are in pixels, so 200 dp is scaled by the density: at density 2 the
		// finger moves 400 px.
		float d = list.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// The events go to onTouchEvent directly, with x fixed at 10 so the finger moves straight
		// down.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + 200 * d, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + 200 * d, 0));
	}

	@Test
	public void offlineShowsTheNoNetworkViewAndItsTapRetries() {
		login();
		network(false);
		FundRechargeHistoryActivity history = open(FundRechargeHistoryActivity.class);
		assertEquals("网络连接失败，请检查您的网络", toast());
		assertEquals(View.VISIBLE, history.findViewById(R.id.noNetLayout).getVisibility());
		network(true);
		tap(history, R.id.noNetLayout);
		assertEquals(View.GONE, history.findViewById(R.id.noNetLayout).getVisibility());
		assertEquals(View.VISIBLE, history.findViewById(R.id.noDataLayout).getVisibility());
		// With no data, the empty view's button finishes the screen.
		history.findViewById(R.id.button).performClick();
		assertTrue(history.isFinishing());
	}
}
