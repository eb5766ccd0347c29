/*
 * Opens FundRecordActivity from the User tab or directly and checks its balances, rows, empty and
 * offline layouts, and paging. Rows are read as joined texts through rows, and amounts keeps only
 * the cells that look like money.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.FundRecordActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.State;

/** The fund records screen from the User tab's 资金记录. */
public class FundRecordJobTest extends MoneyTestCase {

	@Test
	public void tradeRecordsShowWithTheirSigns() throws Exception {
		login();
		Handler h = new Handler(Looper.getMainLooper());
		ServerApi.purchaseProduct("5", "10000", "ICE_CREAM_PLAN", "", "123456", "", h);
		ServerApi.recharge("50", "", h);
		server.markRechargePaid(server.lastRechargeId());
		ServerApi.withdrawCash("1000", "123456", "1", "", h);
		ServerApi.withdrawCash("200", "123456", "1", "", h);
		State.User u = server.state.user("13800138000");
		// withdrawals.get(1) is the 1000 withdrawal, as the assertions show. Completing it leaves
		// 200 locked and puts a -1000.00 提现成功 row first.
		server.completeWithdraw(u.withdrawals.get(1).getString("CASH_ID"));

		FragmentMainActivity main = userTab();
		main.findViewById(R.id.custTradeInfoLayout).performClick();
		Intent next = nextStarted();
		assertEquals(FundRecordActivity.class.getName(), next.getComponent().getClassName());
		FundRecordActivity record = open(FundRecordActivity.class, next);
		// 50000 - 10000 invested + 50 recharged - 1000 - 200 withdrawn = 38850.
		assertEquals("38850.00", text(record, R.id.usableAmount));
		assertEquals("200.00", text(record, R.id.lockAmount));
		String day = server.state.today();
		// freezes (invest, withdraw) are unsigned, money out is "-", money in "+"
		assertEquals(Arrays.asList("-1000.00", "200.00", "1000.00", "+50.00", "10000.00"),
				amounts((CustomListView) record.findViewById(R.id.listview)));
		// The first row is the newest: its amount, today's date with an eight-character time, the
		// type and the state.
		assertTrue(rows((CustomListView) record.findViewById(R.id.listview)).get(0).matches("-1000.00\\|" + day + " [0-9:]{8}\\|提现\\|提现成功"));
	}

	static java.util.List<String> amounts(CustomListView list) {
		java.util.List<String> amounts = new java.util.ArrayList<String>();
		for (String row : rows(list)) {
			for (String cell : row.split("\\|")) {
				// A cell counts as an amount only with an optional sign and exactly two decimals.
				// "+1.00" passes, while "12.5" and any text label are skipped.
				if (cell.matches("[+-]?[0-9]+\\.[0-9]{2}")) amounts.add(cell);
			}
		}
		return amounts;
	}

	@Test
	public void emptyRecordsButtonSwitchesTheMainScreenToProducts() {
		login();
		FragmentMainActivity main = userTab();
		main.findViewById(R.id.custTradeInfoLayout).performClick();
		Intent request = nextStarted();
		// The main screen is paused as the record screen covers it, so its later resume runs after
		// the result arrives.
		mainScreen.pause();
		FundRecordActivity record = open(FundRecordActivity.class, request);
		assertEquals(View.VISIBLE, record.findViewById(R.id.noDataLayout).getVisibility());
		record.findViewById(R.id.button).performClick();
		assertTrue(record.isFinishing());
		// The record screen's result is handed to the main screen by hand, together with the
		// request Intent it was started with.
		shadowOf(main).receiveResult(request, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
		mainScreen.resume();
		settle();
		// Tab 1 is the tab the empty screen's button switches to.
		assertEquals(1, main.currentTab);
	}

	@Test
	public void offlineShowsTheNoNetworkViewAndItsTapRetries() {
		login();
		network(false);
		FundRecordActivity record = open(FundRecordActivity.class);
		assertEquals("网络连接失败，请检查您的网络", toast());
		assertEquals(View.VISIBLE, record.findViewById(R.id.noNetLayout).getVisibility());
		assertEquals(View.GONE, record.findViewById(R.id.listview).getVisibility());
		network(true);
		tap(record, R.id.noNetLayout);
		assertEquals(View.GONE, record.findViewById(R.id.noNetLayout).getVisibility());
		assertEquals(View.VISIBLE, record.findViewById(R.id.noDataLayout).getVisibility());
	}

	/** A short screen: the first page does not fit, so only scrolling to its end loads more. */
	@Test
	@Config(qualifiers = "h240dp")
	public void moreThanOnePageLoadsTheNextOnScroll() throws Exception {
		login();
		State.User u = server.state.user("13800138000");
		for (int i = 1; i <= 12; i++) {
			// Twelve income trades of 1 to 12, and the screen loads ten a page.
			server.state.trade(u, 7, "利息", "收入", i, "第" + i + "期");
		}
		FundRecordActivity record = open(FundRecordActivity.class);
		CustomListView list = (CustomListView) record.findViewById(R.id.listview);
		assertEquals(10, rows(list).size());
		// Passing the adapter's count as both the visible and the total items tells the list its
		// end is in view, and the second page then loads.
		list.onScroll(list, 0, list.getAdapter().getCount(), list.getAdapter().getCount());
		settleAll();
		assertEquals(12, rows(list).size());
		// The 12th row is +1.00, the first trade added, so rows come newest first.
		assertEquals("+1.00", amounts(list).get(11));
	}
}
