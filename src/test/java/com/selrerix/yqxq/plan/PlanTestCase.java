/*
 * Shared steps for the plan tests, built on AppTestCase's startApp, tap, follow, drawn and settle.
 * They open the products tab, the home page or 我的投资, read list rows, fill the buy form and expand
 * an investment row. Rows are read with adapter.getView(i, null, list), so every row, whether on
 * screen or not, is built fresh from the adapter's data.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BuyActivity;
import com.selrerix.yqxq.activity.FragmentInvestActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

/** The plan jobs' helpers: start the app as a returning user, follow the screens it opens. */
abstract class PlanTestCase extends AppTestCase {

	protected FragmentMainActivity openProducts() {
		FragmentMainActivity main = startApp();
		tap(main, R.id.productList);
		return main;
	}

	/** The list of product page 0..3, once the pager has laid out its pages and they have loaded. */
	protected static CustomListView page(FragmentMainActivity main, int index) {
		drawn();
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.id_page_vp);
		// The index selects the pager's child view, so it relies on drawn() having laid out all
		// four pages as children.
		return (CustomListView) pager.getChildAt(index).findViewById(R.id.listview);
	}

	/** The plan names a user scrolling through the list sees, header first. */
	protected static List<String> names(ListView list) {
		return names(list, R.id.planName);
	}

	/** The texts of one view of each row a user scrolling through the list sees. */
	protected static List<String> names(ListView list, int id) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows without the view, such as the pull header or the footer, give null and are
			// skipped; an empty adapter yields an empty list.
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(id);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	/** Opens a recommended plan from the home page. */
	protected QiNewPlanActivity openFromHome(String name) {
		// Taps the home page view that shows this plan name, then takes the plan screen it opened.
		tap(startApp(), name);
		return follow(QiNewPlanActivity.class);
	}

	/** The purchase form that the plan's buy button opens. */
	protected static BuyActivity buyForm(QiNewPlanActivity plan) {
		plan.findViewById(R.id.button).performClick();
		return follow(BuyActivity.class);
	}

	/** Fills the amount (when given) and the trade password, and taps buy. */
	protected static void buy(BuyActivity form, String amount, String tradePassword) {
		// A null amount leaves the amount field untouched, as for a reward whose amount is fixed.
		if (amount != null) {
			type(form, R.id.buyMoney, amount);
		}
		type(form, R.id.tradersPwd, tradePassword);
		tapLater(form, R.id.lijibuy);
	}

	/** Main screen, the User tab, then 我的投资. */
	protected FragmentInvestActivity myInvestments() {
		FragmentMainActivity main = startApp();
		tap(main, R.id.user);
		tap(main, R.id.user_invest_layout);
		return follow(FragmentInvestActivity.class);
	}

	/** Taps an investment row, which expands it, and then the action it shows. */
	protected static void rowAction(ListView list, int position) {
		drawn();
		// getChildAt takes an on-screen index, so the adapter position is shifted by the first
		// visible position; the row must be on screen or this yields null.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// The item click expands the row, and only then must the action's parent be VISIBLE.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		View action = row.findViewById(R.id.operate);
		assertEquals(View.VISIBLE, ((View) action.getParent()).getVisibility());
		action.performClick();
		// settle() lets the action's request and the screen it starts finish before the caller
		// follows it.
		settle();
	}

	/** Logs in through the login screen and forgets the screens it opened. */
	protected void loggedIn(String mobile) {
		login(mobile, "abc12345");
		// Clearing the started screens makes nextStarted and startedClass see only what the test
		// itself opens.
		clearStarted();
	}
}
