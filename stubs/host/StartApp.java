/*
 * Stands in for the Android device that hosts the app: runs the launcher activity under Robolectric
 * from the manifest, with the backend replacement and the pay-gateway stand-in on loopback, follows
 * the activities that the app starts and prints what each screen shows.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selrerix.yqxq.activity.AppStartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		backend.BackendServer.start();
		System.setProperty("torsazo.sdk.server", paygate.PayGateway.BASE);
		paygate.PayGateway.start();
		Result result = JUnitCore.runClasses(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
		for (int screens = 0; screens < 4 && activity != null; screens++) {
			Intent next = settle(activity);
			print(activity);
			if (next == null) {
				View start = activity.findViewById(activity.getResources().getIdentifier("start", "id",
						activity.getPackageName()));
				if (start == null || !start.performClick()) {
					break;
				}
				next = settle(activity);
			}
			if (next == null) {
				break;
			}
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
	}

	/** Lets the app's threads and main looper run until it starts another screen or goes quiet. */
	static Intent settle(Activity activity) throws InterruptedException {
		settle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next != null && next.getComponent() != null ? next : null;
	}

	/**
	 * Runs the main looper and waits for every thread that the app's own code started, until none
	 * is left and the looper is idle. Tests use it too.
	 */
	public static void settle() throws InterruptedException {
		boolean busy = true;
		long deadline = System.currentTimeMillis() + 60000;
		// Thread.getAllStackTraces() leaves out a thread that is started but not yet running, so
		// quiet counts only when a second look, a moment later, is quiet too.
		for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < deadline; quiet = busy ? 0 : quiet + 1) {
			if (!busy) {
				Thread.sleep(20);
			}
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			for (java.util.Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
				if (entry.getKey() != Thread.currentThread() && entry.getKey().isAlive() && runsAppCode(entry)) {
					entry.getKey().join(Math.max(1, deadline - System.currentTimeMillis()));
					busy = true;
				}
			}
			// a thread that ended after idle() may have left a message (which may start another)
			busy |= !shadowOf(Looper.getMainLooper()).isIdle();
		}
	}

	/** A thread that the app's own code started: its class or a frame of its stack is the app's. */
	static boolean runsAppCode(java.util.Map.Entry<Thread, StackTraceElement[]> entry) {
		String name = entry.getKey().getClass().getName();
		if (name.startsWith("com.selrerix.") || name.startsWith("com.torsazo.")) {
			return true;
		}
		for (StackTraceElement frame : entry.getValue()) {
			if (frame.getClassName().startsWith("com.selrerix.") || frame.getClassName().startsWith("com.torsazo.")) {
				return true;
			}
		}
		return false;
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		ViewPager pager = findPager(activity.getWindow().getDecorView());
		if (pager != null && pager.getAdapter() != null) {
			for (int page = 0; page < pager.getAdapter().getCount(); page++) {
				pager.setCurrentItem(page);
				shadowOf(Looper.getMainLooper()).idle();
				System.out.println("-- page " + (page + 1));
				for (int i = 0; i < pager.getChildCount(); i++) {
					if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
						printTexts(pager.getChildAt(i), null);
					}
				}
			}
		}
		printTexts(activity.getWindow().getDecorView(), pager);
	}

	static ViewPager findPager(View view) {
		if (view instanceof ViewPager) {
			return (ViewPager) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
				if (pager != null) {
					return pager;
				}
			}
		}
		return null;
	}

	static void printTexts(View view, View skip) {
		if (view == skip || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), skip);
			}
		}
	}
}
