/*
 * Shared set-up and user-level actions for Robolectric tests of the app. The pay gateway starts
 * once per class, and the backend replacement is started and reset before each test. Nearly every
 * helper ends with settle, so that the requests and handlers an action started have finished
 * before the test checks anything. Screens the app starts are only queued; tests take them with
 * nextStarted, follow or clearStarted.
 */
package com.selrerix.yqxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;
import paygate.PayGateway;

import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.ClickUtils;

import host.StartApp;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the backend replacement on loopback, fresh state, the app's base URL, and
 * what a user does on the screens (tap, type, read texts and toasts, follow the screens the app opens).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected BackendServer server;

	/** Before the application starts, as its onCreate initialises the pay SDK against the gateway. */
	@BeforeClass
	public static void startGateway() {
		System.setProperty("torsazo.sdk.server", PayGateway.BASE);
		PayGateway.start();
	}

	@Before
	public void startServers() {
		server = BackendServer.start();
		// Resetting right after start means every test begins from the server's reset state,
		// whatever earlier tests did.
		server.reset();
		// Points the app at that server before any screen opens and sends a request.
		AppContext.getInstance().statusText = BackendServer.SYS_URL;
	}

	/** Runs the app's threads and the main looper until both are quiet. */
	protected static void settle() {
		try {
			StartApp.settle();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent());
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return start(type, intent).get();
	}

	/** Opens the screen and hands back its controller, to pause and resume it as other screens cover it. */
	protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type,
				intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
		// Lets work started during those callbacks finish before the caller looks at the screen.
		settle();
		return controller;
	}

	/** The screen the app started last, or null. */
	protected static Intent nextStarted() {
		// getNextStartedActivity removes the intent it returns, so every call consumes one entry
		// of the queue.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The class name of the screen the app started last, or null. */
	protected static String startedClass() {
		Intent next = nextStarted();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Forgets the screens started so far (login's gesture set-up and the like). */
	protected static void clearStarted() {
		// Pops until the queue is empty; the call in the condition does the work, so the body
		// stays empty.
		while (nextStarted() != null) {
			// dropped
		}
	}

	/**
	 * Opens the screen the app started last, which must be of the given type, and lets the next
	 * frames lay it out (a list reports scrolling then).
	 */
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent next = nextStarted();
		// The toast goes into the message, so a failing test shows what the app said instead of
		// starting a screen.
		assertNotNull("no screen started; toast: " + toast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Opening with the started intent itself hands its extras to the new screen.
		T screen = open(type, next);
		drawn();
		return screen;
	}

	/** Lets the next frame lay the lists out (they report scrolling then), and the work it starts finish. */
	protected static void drawn() {
		for (int frame = 0; frame < 3; frame++) {
			// Three rounds of 20 ms each, 60 ms of looper time in all, each followed by settle for
			// the work those frames start.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			settle();
		}
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The text of the app's last toast: CustomToast shows it in a view of its own, which lastToast() does not read. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Looks for the text view with id text0 in the toast's own view; a toast without a view or
		// without that child falls back to the standard toast text.
		View text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.text0);
		return text == null ? lastToast() : ((TextView) text).getText().toString();
	}

	/** The content of the dialog shown last, or null when none is showing. */
	protected static View dialogView() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog that was shown and then dismissed is still the latest one, which is why
		// isShowing is checked.
		return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
	}

	/** The app's preferences file. */
	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("first_qzxq", Context.MODE_PRIVATE);
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	protected static void type(Activity activity, int id, String text) {
		type(activity.getWindow().getDecorView(), id, text);
	}

	protected static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static boolean shown(Activity activity, int id) {
		return shown(activity.getWindow().getDecorView(), id);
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

	/** Taps the text as a finger does: the nearest view around it that handles clicks gets it. */
	protected static void tap(View root, String text) {
		View view = withText(root, text);
		assertNotNull("no view shows " + text, view);
		// Climbs from the view showing the text to its parents until one has a click listener or
		// the top of the view tree is reached; that top view is clicked even if nothing handles
		// the click.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	protected static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/**
	 * The first visible view showing exactly this text, under root, or null. A text the app is still
	 * loading or laying out is waited for, frame by frame, within a bound.
	 */
	protected static View withText(View root, String text) {
		View found = search(root, text);
		// The bound is 20 s of wall clock; each round advances the looper by 60 ms through drawn,
		// and a null after the bound is left to the caller's assertion.
		for (long deadline = System.currentTimeMillis() + 20000; found == null && System.currentTimeMillis() < deadline;) {
			drawn();
			found = search(root, text);
		}
		return found;
	}

	private static View search(View root, String text) {
		// A view that is not VISIBLE hides its whole subtree, so text under a GONE or INVISIBLE
		// parent is never found.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// Depth first in child order, so the first match in layout order wins.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = search(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static View withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	/** A fresh process: no click remembered by ClickUtils' double-click filter. */
	protected static void forgetLastClick() {
		try {
			java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			// A null receiver sets the static field; renaming lastClickTime in ClickUtils makes
			// this throw, which surfaces as an AssertionError.
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps as a user does after a pause, past ClickUtils' 2 s double-click filter (wall clock). */
	protected static void tapLater(View view) {
		forgetLastClick();
		// The filter compares wall-clock time, which idling the looper does not move, so the reset
		// comes first; the 2100 ms idle then runs what the app posted for that span.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		view.performClick();
		settle();
	}

	protected static void tapLater(Activity activity, int id) {
		tapLater(activity.findViewById(id));
	}

	private NetworkInfo online;

	/** Turns the device's network on or off. */
	protected void network(boolean on) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (online == null) {
			// The network present on the first call is kept per test instance, so that call must
			// happen while the device is online for network(true) to restore a connection.
			online = manager.getActiveNetworkInfo();
		}
		Shadows.shadowOf(manager).setActiveNetworkInfo(on ? online : null);
	}

	/** Starts the launcher (guide already seen) and follows it to the main screen. */
	protected static FragmentMainActivity startApp() {
		// commit writes synchronously, so the flags are in place before the launcher reads them.
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", Integer.MAX_VALUE).commit();
		open(AppStartActivity.class);
		return follow(FragmentMainActivity.class);
	}

	/** Logs in through the app's own login screen, as a user does. */
	protected LoginActivity login(String mobile, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.login_account, mobile);
		type(login, R.id.login_pwd, password);
		tap(login, R.id.btn_login);
		// Success is judged by the app's session, not by a screen; the toast explains a failure.
		assertTrue("login failed: " + toast(), AppContext.getInstance().isActive());
		return login;
	}

	protected LoginActivity login() {
		return login("13800138000", "abc12345");
	}
}
