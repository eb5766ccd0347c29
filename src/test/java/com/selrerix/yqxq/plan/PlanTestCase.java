package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;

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
		return open(type, next);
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

	/** Taps the text as a finger does: the nearest view around it that handles clicks gets it. */
	protected static void tap(Activity activity, String text) {
		View view = withText(activity, text);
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
