/*
 * Covers CreatLocusActivity as a lock screen when an account, a password and a pattern are stored:
 * the main screen's first resume starts it. The tests cover unlocking, the limit on wrong
 * attempts, the back key, forgetting the pattern, switching account, and when the lock returns.
 * Unlocking logs in with the stored credentials, so the session and app state are checked. The
 * paths that clear the account or pattern must lead to LoginActivity.
 */
package com.selrerix.yqxq.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.locus.CreatLocusActivity;
import com.selrerix.yqxq.util.AppConstants;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The lock screen that the stored gesture pattern opens, and its ways out. */
public class GestureUnlockJobTest extends LockTestCase {

	@Before
	public void patternStored() {
		// Every test unlocks against this stored account, password and pattern.
		remembered("13800138000", "abc12345", "12369");
		// a fresh process: the main screen's first resume checks for the lock
		AppConstants.isOffline = false;
	}

	/** The lock screen that the main screen's first resume opens. */
	private static CreatLocusActivity lockScreen() {
		// Opening the main screen starts the lock, which is then opened with the intent main sent.
		open(FragmentMainActivity.class);
		Intent lock = nextStarted();
		assertEquals(CreatLocusActivity.class.getName(), lock.getComponent().getClassName());
		return open(CreatLocusActivity.class, lock);
	}

	private static String hint(CreatLocusActivity lock) {
		return text(lock.getWindow().getDecorView(), R.id.password_hint);
	}

	@Test
	public void theRightPatternLogsInSilentlyAndUnlocks() {
		CreatLocusActivity lock = lockScreen();
		// The stored phone is shown masked.
		assertEquals("138******00", text(lock.getWindow().getDecorView(), R.id.loginMobileTextView));
		assertEquals("输入手势解锁应用", hint(lock));
		draw(lock, "12369");
		// settle lets the background login answer before the checks.
		settle();
		assertTrue(lock.isFinishing());
		assertTrue(AppContext.getInstance().isActive());
		assertEquals("13800138000", ServerApi.loginCustInfo.loginName);
		assertTrue(server.state.sessions.containsValue("13800138000"));
	}

	@Test
	public void fiveWrongPatternsClearTheSessionAndLeadToLogin() {
		CreatLocusActivity lock = lockScreen();
		// Even a two-point drawing counts as a wrong attempt, leaving four; after four wrong
		// drawings one is left, and the fifth shows the limit dialog.
		draw(lock, "12");
		assertEquals("密码错误,还可以再输入4次", hint(lock));
		draw(lock, "1235");
		draw(lock, "1478");
		draw(lock, "3698");
		assertEquals("密码错误,还可以再输入1次", hint(lock));
		assertFalse(lock.isFinishing());
		draw(lock, "7412");
		assertEquals("手势密码错误次数超限，请您重新登录", text(dialogView(), R.id.content));
		// The limit clears both the pattern and the stored account before the dialog is even
		// dismissed.
		assertEquals("", storedPattern());
		assertFalse(prefs().contains("login_account"));
		dialogView().findViewById(R.id.know).performClick();
		settle();
		assertTrue(lock.isFinishing());
		assertEquals(LoginActivity.class.getName(), startedClass());
	}

	@Test
	public void backLeavesForTheHomeScreenAndForgettingThePatternClearsTheSession() {
		CreatLocusActivity lock = lockScreen();
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back sends the user to the home screen and leaves the lock unfinished.
		assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(lock.isFinishing());
		lock.findViewById(R.id.password_commit).performClick();
		assertEquals("重置手势密码，需要重新登录", text(dialogView(), R.id.title));
		dialogView().findViewById(R.id.positive).performClick();
		settle();
		assertTrue(lock.isFinishing());
		assertFalse(prefs().contains("locus_pattern_password"));
		assertEquals(LoginActivity.class.getName(), startedClass());
	}

	@Test
	public void switchingAccountLogsInAnotherUserAndClosesTheLock() {
		CreatLocusActivity lock = lockScreen();
		lock.findViewById(R.id.switchAccountButton).performClick();
		Intent switching = nextStarted();
		// The switch intent carries "switchAccount" = "1"; logging in on that screen closes the
		// lock.
		assertEquals("1", switching.getStringExtra("switchAccount"));
		LoginActivity login = open(LoginActivity.class, switching);
		type(login, R.id.login_account, "13900139000");
		type(login, R.id.login_pwd, "abc12345");
		tap(login, R.id.btn_login);
		assertTrue(lock.isFinishing());
		assertEquals("13900139000", ServerApi.loginCustInfo.loginName);
	}

	@Test
	public void theLockReturnsAfterScreenOffOrThreeMinutesAway() {
		ActivityController<FragmentMainActivity> main = start(FragmentMainActivity.class, new Intent());
		// Drops the lock intent from the first resume, so the checks below see only the lock that
		// returns.
		nextStarted();
		Context app = RuntimeEnvironment.getApplication();

		main.pause();
		// Turning the screen off and on while main is paused brings the lock back on the next
		// resume.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		settle();
		main.resume();
		assertEquals(CreatLocusActivity.class.getName(), startedClass());

		// the app goes to the background: no lock before three minutes, the lock after
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
		main.pause().stop();
		// Two minutes away is not enough, so resuming starts nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		main.restart().start().resume();
		assertNull(nextStarted());
		main.pause().stop();
		// Each stop is timed on its own: three minutes away brings the lock back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		main.restart().start().resume();
		assertEquals(CreatLocusActivity.class.getName(), startedClass());
	}
}
