/*
 * Account tests build on these steps. main opens the main screen directly instead of through the
 * launcher; personalCentre logs in and walks from the User tab to the personal centre;
 * assertStarted and returnResult handle screens the app starts or finishes without opening them.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.selrerix.yqxq.AppTestCase;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.locus.CreatLocusActivity;

import org.junit.Before;
import org.robolectric.Shadows;

/** Helpers of the account job tests: the main screen, the screens the app starts, results of screens. */
public abstract class AccountTestCase extends AppTestCase {

	/** A fresh process: no click remembered by ClickUtils' double-click filter. */
	@Before
	public void freshClickFilter() throws Exception {
		// ClickUtils keeps the last click in a static field, so a tap from the previous test could
		// otherwise be filtered as a double click.
		forgetLastClick();
	}

	/** The main screen, as the launcher leaves the user on it. */
	protected static FragmentMainActivity main() {
		return open(FragmentMainActivity.class);
	}

	/** Logs in with the main screen open and opens the personal centre from the User tab's picture. */
	protected MyPersonalActivity personalCentre(FragmentMainActivity main) {
		login();
		// After login the app starts CreatLocusActivity; asserting it and emptying the queue keeps
		// the later follow from seeing it.
		assertStarted(CreatLocusActivity.class);
		tap(main, R.id.user);
		tap(main, R.id.userImg);
		return follow(MyPersonalActivity.class);
	}

	/** Fills the new-password form of a forgotten password (SMS code, new password twice) and sends it. */
	protected static void resetPassword(Activity form, String code, String password, String confirm) {
		type(form, R.id.et_yzm, code);
		type(form, R.id.xinpwd, password);
		type(form, R.id.xinpwd2, confirm);
		tap(form, R.id.next);
	}

	/** Asserts the app started a screen of the given type last and drops the rest of the queue. */
	protected static void assertStarted(Class<? extends Activity> type) {
		Intent next = nextStarted();
		assertNotNull("no screen started; toast: " + toast(), next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		clearStarted();
	}

	/** Delivers the result a finished screen set to the screen that started it. */
	protected static void returnResult(Activity caller, Activity finished) {
		// The intent names the finished screen's class, so Robolectric can match it to the call
		// that started it and its request code; settle then lets the work of onActivityResult
		// finish.
		Shadows.shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()),
				Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
		settle();
	}
}
