package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account job tests: follow the screens the app starts, type, tap, read toasts. */
public abstract class AccountTestCase extends AppTestCase {

	/** A fresh process: no click remembered by ClickUtils' double-click filter. */
	@Before
	public void freshClickFilter() throws Exception {
		forgetLastClick();
	}

	static void forgetLastClick() {
		try {
			java.lang.reflect.Field last = com.selrerix.yqxq.util.ClickUtils.class.getDeclaredField("lastClickTime");
			last.setAccessible(true);
			last.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps as a user does after a pause, past ClickUtils' 2 s double-click filter (wall clock). */
	protected static void tapLater(Activity a, int id) {
		forgetLastClick();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
		tap(a, id);
	}

	/** The main screen, as the launcher leaves the user on it. */
	protected static FragmentMainActivity main() {
		return open(FragmentMainActivity.class);
	}

	/** Opens the screen the app started last, which must be of the given type. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Class<T> type) {
		Intent next = nextStarted();
		assertNotNull("no screen started; toast: " + toast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		T activity = (T) Robolectric.buildActivity(type, next).setup().get();
		settle();
		return activity;
	}

	/** Asserts the app started a screen of the given type last and drops the rest of the queue. */
	protected static void assertStarted(Class<? extends Activity> type) {
		Intent next = nextStarted();
		assertNotNull("no screen started; toast: " + toast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		while (nextStarted() != null) {
		}
	}

	/** Skips the screens the app started until one of the given type, and opens it. */
	protected static <T extends Activity> T followTo(Class<T> type) {
		Intent next;
		while ((next = nextStarted()) != null) {
			if (next.getComponent().getClassName().equals(type.getName())) {
				@SuppressWarnings("unchecked")
				T activity = (T) Robolectric.buildActivity(type, next).setup().get();
				settle();
				return activity;
			}
		}
		throw new AssertionError("not started: " + type.getSimpleName() + "; toast: " + toast());
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The text of the app's last toast (CustomToast puts it in its own layout). */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.text0)).getText().toString();
	}

	protected static String string(Activity a, int id) {
		return a.getResources().getString(id);
	}

	/** Delivers the result a finished screen set to the screen that started it. */
	protected static void returnResult(Activity caller, Activity finished) {
		Shadows.shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()),
				Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
		settle();
	}
}
