package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.model.LoginCustInfo;
import com.selrerix.yqxq.util.ClickUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the points, coupon, invite, message and help jobs: start the app, follow its screens. */
abstract class PointsTestCase extends AppTestCase {
	static final String MOBILE = "13800138000";

	/** A fresh process: no customer data left from an earlier test. */
	@Before
	public void freshCustomer() {
		ServerApi.loginCustInfo = new LoginCustInfo();
	}

	/**
	 * A tap seconds after the user's last one: screens that drop taps within 2 s of the last
	 * (ClickUtils, on the wall clock) take it.
	 */
	protected static void tapLater(Activity activity, int id) {
		try {
			java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, System.currentTimeMillis() - 2001);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		tap(activity, id);
	}

	/** Starts the launcher (guide already seen) and follows it to the main screen. */
	protected FragmentMainActivity startApp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_qzxq", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstInYqxq", false).putInt("versionCode", Integer.MAX_VALUE).commit();
		open(AppStartActivity.class);
		return follow(FragmentMainActivity.class);
	}

	/** Logs in as the seeded user through the login screen, then starts the app to its main screen. */
	protected FragmentMainActivity startLoggedIn() {
		login();
		while (nextStarted() != null) {
		}
		return startApp();
	}

	/** Opens the screen the app started last, which must be of the given type. */
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent next = nextStarted();
		assertNotNull("no screen started, toast: " + toast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return open(type, next);
	}

	/** Taps the view (tab, row, button) and lets the app run. */
	protected static void tap(View root, int id) {
		View view = root.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		settle();
	}

	protected static void tap(Activity activity, int id) {
		tap(activity.getWindow().getDecorView(), id);
	}

	/** Taps the row that shows the text (or holds a view that does). */
	protected static void tapText(View root, String text) {
		View view = withText(root, text);
		assertNotNull("no view shows " + text, view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static void type(Activity activity, int id, String text) {
		type(activity.getWindow().getDecorView(), id, text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The text of the app's last toast (CustomToast puts it in its own layout). */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.text0);
		return text == null ? lastToast() : ((TextView) text).getText().toString();
	}

	/** The content of the dialog shown last. */
	protected static View dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", dialog);
		return dialog.getWindow().getDecorView();
	}

	/** The view of a tab screen's page, as its pager adapter added it. */
	protected static View page(Activity activity, int pagerId, int position) {
		android.app.Fragment fragment = activity.getFragmentManager()
				.findFragmentByTag("android:switcher:" + pagerId + ":" + position);
		assertNotNull("no page " + position, fragment);
		return fragment.getView();
	}

	/** The items of the data list under root (headers and footers left out). */
	protected static Adapter items(View root, int listId) {
		Adapter adapter = ((AdapterView<?>) root.findViewById(listId)).getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The view the list's adapter gives for an item. */
	protected static View item(View root, int listId, int position) {
		return items(root, listId).getView(position, null, (ViewGroup) root.findViewById(listId));
	}

	protected static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static boolean shown(Activity activity, int id) {
		return shown(activity.getWindow().getDecorView(), id);
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The seeded user's points at the backend. */
	int points() {
		return server.state.user(MOBILE).points;
	}

}
