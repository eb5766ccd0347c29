/*
 * Checks that an expired server session is renewed without a new screen when an account and
 * pattern are stored. Without a pattern the app logs out and starts LoginActivity instead. Each
 * test logs in, stores the credentials, empties the backend's sessions and then opens a screen to
 * run into the expired session.
 */
package com.selrerix.yqxq.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentConponActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.util.AppConstants;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** A reply of 请重新登录 logs in again in the background from the stored account, or opens Login. */
public class ReloginJobTest extends LockTestCase {
	static final String MOBILE = "13800138000";

	@Before
	public void loggedIn() {
		login();
		// Drains the Intent the login started, so a later nextStarted sees only what the re-login
		// opens.
		nextStarted();
		remembered(MOBILE, "abc12345", "12369");
		// the app has been open a while: the lock check of its first screen is behind it
		AppConstants.isOffline = true;
	}

	/** The server forgets every session (a timeout); the app still thinks it is logged in. */
	private void sessionExpires() {
		for (Map.Entry<String, String> session : server.state.sessions.entrySet()) {
			// The session keys stay but point at no user. loggedInAtServer then looks for a
			// session whose value is MOBILE again.
			session.setValue("");
		}
	}

	private boolean loggedInAtServer() {
		return server.state.sessions.containsValue(MOBILE);
	}

	@Test
	public void theUserTabLogsInAgainUnnoticed() {
		FragmentMainActivity main = open(FragmentMainActivity.class);
		nextStarted();
		bar(main, R.id.user);
		sessionExpires();
		// Leaving the User tab and coming back makes the tab load again and meet the expired
		// session.
		bar(main, R.id.main);
		bar(main, R.id.user);
		assertTrue(loggedInAtServer());
		assertTrue(AppContext.getInstance().isActive());
		// null means no screen was started: the re-login happened behind the tab.
		assertNull(nextStarted());
	}

	private static void bar(FragmentMainActivity main, int tab) {
		// The tab bar is taken as the parent of the main tab's view, and the tab is tapped inside
		// it.
		View bar = (View) main.findViewById(R.id.main).getParent();
		tap(bar, tab);
	}

	@Test
	public void screensOfEitherBaseLogInAgainUnnoticed() {
		sessionExpires();
		open(MyPersonalActivity.class);
		assertTrue(loggedInAtServer());
		sessionExpires();
		open(FragmentConponActivity.class);
		assertTrue(loggedInAtServer());
		assertNull(nextStarted());
	}

	@Test
	public void withoutAStoredPatternTheLoginScreenOpens() {
		prefs().edit().remove("locus_pattern_password").commit();
		sessionExpires();
		open(MyPersonalActivity.class);
		assertFalse(loggedInAtServer());
		assertFalse(AppContext.getInstance().isActive());
		assertFalse(MOBILE.equals(ServerApi.loginCustInfo.loginName));
		// Login opens because no pattern is stored, even though the account and password still
		// are.
		assertEquals(LoginActivity.class.getName(), startedClass());
	}
}
