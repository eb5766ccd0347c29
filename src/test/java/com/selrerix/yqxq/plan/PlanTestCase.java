package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.BuyActivity;
import com.selrerix.yqxq.activity.FragmentInvestActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.util.ClickUtils;
import com.selrerix.yqxq.widget.CustomListView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The plan jobs' helpers: start the app as a returning user, follow the screens it opens. */
abstract class PlanTestCase extends AppTestCase {

	/** Starts the launcher (guide already seen) and follows it to the main screen. */
	protected FragmentMainActivity startApp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("first_qzxq", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstInYqxq", false).putInt("versionCode", Integer.MAX_VALUE).commit();
		open(AppStartActivity.class);
		return follow(FragmentMainActivity.class);
	}

	protected FragmentMainActivity openProducts() {
		FragmentMainActivity main = startApp();
		main.findViewById(R.id.productList).performClick();
		settle();
		return main;
	}

	/** The list of product page 0..3. */
	protected static CustomListView page(FragmentMainActivity main, int index) {
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.id_page_vp);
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
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(id);
			if (name != null) {
				names.add(name.getText().toString());
			}
		}
		return names;
	}

	/** Opens a recommended plan from the home page. */
	protected QiNewPlanActivity openFromHome(String name) {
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
		if (amount != null) {
			((TextView) form.findViewById(R.id.buyMoney)).setText(amount);
		}
		((TextView) form.findViewById(R.id.tradersPwd)).setText(tradePassword);
		tapAfterAPause(form.findViewById(R.id.lijibuy));
	}

	/**
	 * Taps as a user who waited: the buy form ignores a tap within 2 s of the one before, by the
	 * wall clock, whose last reading it keeps statically.
	 */
	protected static void tapAfterAPause(View view) {
		try {
			Field last = ClickUtils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		view.performClick();
		settle();
	}

	/** Main screen, the User tab, then 我的投资. */
	protected FragmentInvestActivity myInvestments() {
		FragmentMainActivity main = startApp();
		main.findViewById(R.id.user).performClick();
		settle();
		main.findViewById(R.id.user_invest_layout).performClick();
		settle();
		return follow(FragmentInvestActivity.class);
	}

	/** Lets the next frame lay the list out (it reports scrolling then), and the work it starts finish. */
	protected static void drawn() {
		for (int frame = 0; frame < 3; frame++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			settle();
		}
	}

	/** Taps an investment row, which expands it, and then the action it shows. */
	protected static void rowAction(ListView list, int position) {
		drawn();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		View action = row.findViewById(R.id.operate);
		assertEquals(View.VISIBLE, ((View) action.getParent()).getVisibility());
		action.performClick();
		settle();
	}

	/** Logs in through the login screen and forgets the screens it opened. */
	protected void loggedIn(String mobile) {
		login(mobile, "abc12345");
		while (nextStarted() != null) {
		}
	}

	private NetworkInfo online;

	/** Turns the device's network on or off. */
	protected void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (online == null) {
			online = manager.getActiveNetworkInfo();
		}
		Shadows.shadowOf(manager).setActiveNetworkInfo(on ? online : null);
	}

	/** Opens the screen the app started last, which must be of the given type. */
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent next = nextStarted();
		assertNotNull("no screen started, toast: " + toast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		T screen = open(type, next);
		drawn();
		return screen;
	}

	/** The first visible view showing exactly this text, under root. */
	protected static View withText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static View withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	protected static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps the text as a finger does: the nearest view around it that handles clicks gets it. */
	protected static void tap(View root, String text) {
		View view = withText(root, text);
		assertNotNull("no view shows " + text, view);
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** The text of the app's last toast (CustomToast shows it in its own view). */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text0)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
