/*
 * Drives the 我的投资 screen against the test server. Purchases are made straight through ServerApi,
 * then the screen is opened from the User tab and its paged lists are read through their adapters.
 * list() finds the pager by walking only visible views, so after the schedule toggle it returns
 * whichever pager is on screen. rowAction from PlanTestCase expands a row and taps its action.
 * Every test logs in first, because the server keeps purchases per mobile number.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentInvestActivity;
import com.selrerix.yqxq.activity.QiGuessAnswerActivity;
import com.selrerix.yqxq.activity.ShippingAddressActivity;
import com.selrerix.yqxq.api.ServerApi;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Reviewing my investments and the collection schedule. */
public class InvestJobTest extends PlanTestCase {

	/** The list of page 0..n of the visible pager inside the screen. */
	private static ListView list(FragmentInvestActivity screen, int page) {
		// Lays out the screen first so the pager has a child for each page before getChildAt is
		// used.
		drawn();
		// Searches from the decor view instead of findViewById, because findViewById returns the
		// first match in the tree even when it is hidden, while visiblePager skips hidden
		// subtrees.
		ViewGroup pager = (ViewGroup) visiblePager(screen.getWindow().getDecorView());
		return (ListView) pager.getChildAt(page).findViewById(R.id.listview);
	}

	private static View visiblePager(View view) {
		// A view that is INVISIBLE or GONE prunes its whole subtree, so a pager is never returned
		// if it, or any parent, is hidden.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view.getId() == R.id.id_page_vp) {
			return view;
		}
		if (view instanceof ViewGroup) {
			// Search is depth-first in child order, and the first visible match wins.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = visiblePager(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String row(ListView list, int position, int id) {
		// The row is built fresh from the adapter with no convertView, so its text comes from the
		// adapter's data even when the row is off screen; an id the row lacks makes this throw a
		// NullPointerException.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private void buyThroughTheServer(String plan, String amount, String type, String colour) {
		// The Handler is new and nothing here reads its messages; the tests check the server state
		// and the lists afterwards.
		ServerApi.purchaseProduct(plan, amount, type, "", "123456", colour, new Handler());
	}

	@Test
	public void myInvestmentsListsEachPurchaseAndARowExpandsToItsNextStep() {
		loggedIn("13800138000");
		buyThroughTheServer("3", "1000", "SURPRISE_GUESS", "");
		buyThroughTheServer("6", "2000", "ICE_CREAM_PLAN", "");
		FragmentInvestActivity screen = myInvestments();
		ListView all = list(screen, 0);
		// names() skips rows without PLAN_NAME, so this list starts at the first purchase, whereas
		// row() positions count every adapter row, and position 1 is that same 2000 purchase.
		assertEquals(Arrays.asList("冰淇淋计划12月期", "惊喜竞猜1期"), names(all, R.id.PLAN_NAME));
		assertEquals("2000.00元", row(all, 1, R.id.JOIN_MONEY));
		assertEquals("10%", row(all, 1, R.id.PLAN_RATE));
		// The ice-cream row shows no operate action, unlike the guess purchase at position 2.
		assertEquals(View.GONE, row2(all, 1).findViewById(R.id.operate).getVisibility());

		// Position 2 is the surprise-guess purchase, and its action opens the answer screen.
		rowAction(all, 2);
		QiGuessAnswerActivity answers = follow(QiGuessAnswerActivity.class);
		answers.findViewById(R.id.button).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Picks the first radio option in the answer dialog and confirms with the dialog's own
		// button.
		dialog.findViewById(R.id.radioLayout1).performClick();
		dialog.findViewById(R.id.button).performClick();
		settle();
		assertEquals("猜题完成，请到投资管理查看", toast());
		assertEquals(true, answers.isFinishing());
		// Checks the server's purchase record rather than the screen, so the answer must really
		// have been sent.
		assertEquals("answered", server.state.user("13800138000").purchases.get(1).optString("FLAG"));
	}

	private static View row2(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void pagesSplitThePurchasesByPlanState() throws Exception {
		loggedIn("13800138000");
		buyThroughTheServer("3", "1000", "SURPRISE_GUESS", "");
		buyThroughTheServer("6", "2000", "ICE_CREAM_PLAN", "");
		// Plan 3's STATE is changed before the screen opens, which moves its purchase from the
		// page holding the ice-cream plan to page 2.
		server.state.plan("3").put("STATE", 4);
		FragmentInvestActivity screen = myInvestments();
		assertEquals(Arrays.asList("冰淇淋计划12月期"), names(list(screen, 1), R.id.PLAN_NAME));
		assertEquals(Arrays.asList("惊喜竞猜1期"), names(list(screen, 2), R.id.PLAN_NAME));
		// Page 3 has no purchases, so its list is GONE and the empty prompt beside it in the same
		// parent takes its place.
		assertEquals(View.GONE, list(screen, 3).getVisibility());
		assertEquals("暂无投资记录", ((TextView) ((View) list(screen, 3).getParent()).findViewById(R.id.promptText)).getText().toString());
	}

	@Test
	public void aRewardRowLetsTheBuyerGiveTheAddressLater() throws Exception {
		loggedIn("13800138000");
		buyThroughTheServer("8", "15000", "SURPRISE_ENJOY", "银色");
		// The single reward purchase sits at position 1, after the header row.
		rowAction(list(myInvestments(), 0), 1);
		ShippingAddressActivity addresses = follow(ShippingAddressActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.lv_list);
		// Position 1 follows the one stored address and submits it for the purchase.
		list.getAdapter().getView(1, null, list).performClick();
		settle();
		assertEquals("配送地址填写完成", toast());
		assertEquals("added_address", server.state.user("13800138000").purchases.get(0).optString("FLAG"));
	}

	@Test
	public void offlineTheListShowsTheRetryViewWhoseTapReloads() {
		loggedIn("13800138000");
		buyThroughTheServer("3", "1000", "SURPRISE_GUESS", "");
		com.selrerix.yqxq.activity.FragmentMainActivity main = startApp();
		tap(main, R.id.user);
		// The network goes off only after the User tab is open, so the failure hits loading the
		// investments list, not starting the app.
		network(false);
		main.findViewById(R.id.user_invest_layout).performClick();
		FragmentInvestActivity screen = follow(FragmentInvestActivity.class);
		ListView all = list(screen, 0);
		// The retry view is a sibling of the list in the same parent, shown in its place when
		// loading fails.
		View retry = ((View) all.getParent()).findViewById(R.id.noNetLayout);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals("网络连接失败，请检查您的网络", toast());

		network(true);
		// With the network back, tapping retry reloads, and settle() lets the request finish
		// before the list is checked.
		retry.performClick();
		settle();
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(Arrays.asList("惊喜竞猜1期"), names(all, R.id.PLAN_NAME));
	}

	@Test
	public void theCollectionScheduleSplitsPaymentsAtThreeMonths() {
		loggedIn("13800138000");
		buyThroughTheServer("6", "1200", "ICE_CREAM_PLAN", "");
		FragmentInvestActivity screen = myInvestments();
		// The toggle switches to the collection schedule: page 0 holds the first three of the 12
		// periods and page 1 the remaining nine, so 3 + 9 = 12.
		tap(screen, R.id.invest_right_img);
		ListView within = list(screen, 0);
		assertEquals(Arrays.asList("第1/12期", "第2/12期", "第3/12期"), names(within, R.id.number));
		assertEquals("冰淇淋计划12月期", row(within, 2, R.id.name));
		assertEquals("110.50", row(within, 2, R.id.money));
		assertEquals(9, names(list(screen, 1), R.id.number).size());
	}
}
