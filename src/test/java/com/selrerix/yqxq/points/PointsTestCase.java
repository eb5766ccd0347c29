/*
 * Base of the points-area tests, built on AppTestCase's app-driving helpers and server state. A
 * fresh customer object is installed before each test. startLoggedIn and openFrom chain the login,
 * the app start and taps to reach a screen. page, items and item find fragment pages and list rows
 * the way the screens' own adapters build them. points reads the balance straight from the backend
 * state, so tests can compare it with what the screen shows.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.LoginCustInfo;

import org.junit.Before;

/** Helpers of the points, coupon, invite, message and help jobs: start the app, follow its screens. */
abstract class PointsTestCase extends AppTestCase {
	/**
	 * The seeded user's number, used to look up its server state and typed into the phone fields.
	 */
	static final String MOBILE = "13800138000";

	/** A fresh process: no customer data left from an earlier test. */
	@Before
	public void freshCustomer() {
		// ServerApi.loginCustInfo is static, so without this reset a login from an earlier test
		// would carry into the next one.
		ServerApi.loginCustInfo = new LoginCustInfo();
	}

	/** Logs in as the seeded user through the login screen, then starts the app to its main screen. */
	protected FragmentMainActivity startLoggedIn() {
		login();
		// Screens started during the login are cleared, so later checks see only those that the
		// app start and taps open.
		clearStarted();
		return startApp();
	}

	/** Logs in, starts the app and opens a screen from an entry of a main-screen tab (User, Store). */
	protected <T extends Activity> T openFrom(int tab, int entry, Class<T> type) {
		FragmentMainActivity main = startLoggedIn();
		tap(main, tab);
		tap(main, entry);
		return follow(type);
	}

	/** The content of the dialog showing. */
	protected static View dialog() {
		View dialog = dialogView();
		assertNotNull("no dialog", dialog);
		return dialog;
	}

	/** The view of a tab screen's page, as its pager adapter added it. */
	protected static View page(Activity activity, int pagerId, int position) {
		drawn(); // the pager adds its pages at a layout pass
		android.app.Fragment fragment = activity.getFragmentManager()
				.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
		assertNotNull("no page " + position, fragment);
		return fragment.getView();
	}

	/** The items of the data list under root (headers and footers left out). */
	protected static Adapter items(View root, int listId) {
		Adapter adapter = ((AdapterView<?>) root.findViewById(listId)).getAdapter();
		// A list with headers or footers wraps its adapter. Unwrapping it makes positions and
		// counts refer to the data rows alone.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The view the list's adapter gives for an item. */
	protected static View item(View root, int listId, int position) {
		// The view is built anew with no convertView, so it reflects the adapter's data at call
		// time rather than what is drawn on screen.
		return items(root, listId).getView(position, null, (ViewGroup) root.findViewById(listId));
	}

	/** The seeded user's points at the backend. */
	int points() {
		return server.state.user(MOBILE).points;
	}
}
