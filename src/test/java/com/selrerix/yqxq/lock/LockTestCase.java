/*
 * Test helpers that drive the gesture pad with synthetic touches and seed the stored login and
 * pattern. draw finds the pad, lays it out by drawing it once, reads each dot's centre through
 * dot, and sends one DOWN, then MOVEs, then an UP. remembered writes the three encrypted
 * preferences the app reads, and storedPattern reads the pattern back.
 */
package com.selrerix.yqxq.lock;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.locus.LockPatternView;
import com.selrerix.yqxq.util.CryptoUtil;

import java.lang.reflect.Field;

import com.selrerix.yqxq.start.StartTestCase;

/** Drawing on the gesture pad, and the state a user leaves after logging in and setting a pattern. */
public abstract class LockTestCase extends StartTestCase {

	/** Draws a pattern of dots 1..9 (rows top to bottom) with one finger, as a user does. */
	protected static void draw(Activity screen, String dots) {
		LockPatternView pad = (LockPatternView) screen.findViewById(R.id.password_lock);
		assertNotNull("no gesture pad on " + screen, pad);
		// the pad places its dots when it is first drawn on screen
		pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
		long t = SystemClock.uptimeMillis();
		for (int k = 0; k < dots.length(); k++) {
			// Each digit maps to an index 0..8, so '6' gives 5, which dot reads as row 1, column
			// 2.
			LockPatternView.PatternDot dot = dot(pad, dots.charAt(k) - '1');
			// Only the first dot presses down. Later dots are moves of the same finger, each 20 ms
			// after the last.
			int action = k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, action, dot.centerX, dot.centerY, 0));
		}
		// The finger lifts on the last dot, so dots must not be empty or charAt fails here.
		LockPatternView.PatternDot last = dot(pad, dots.charAt(dots.length() - 1) - '1');
		pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * dots.length(), MotionEvent.ACTION_UP, last.centerX, last.centerY, 0));
		// Runs whatever the pad posted to the main looper, so its pattern handling has finished
		// when draw returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Where dot i (0..8) is on the pad. */
	private static LockPatternView.PatternDot dot(LockPatternView pad, int i) {
		try {
			Field cells = LockPatternView.class.getDeclaredField("cells");
			cells.setAccessible(true);
			// cells is read by reflection. The row is i / 3 and the column is i % 3.
			return ((LockPatternView.PatternDot[][]) cells.get(pad))[i / 3][i % 3];
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A user who logged in and set a gesture pattern earlier (the app stores all three encrypted). */
	protected static void remembered(String mobile, String password, String pattern) {
		// commit writes synchronously, so the values are in place before the next screen reads
		// them.
		prefs().edit().putString("login_account", CryptoUtil.encrypt(mobile))
				.putString("login_password", CryptoUtil.encrypt(password))
				.putString("locus_pattern_password", CryptoUtil.encrypt(pattern)).commit();
	}

	protected static String storedPattern() {
		try {
			return CryptoUtil.decrypt(prefs().getString("locus_pattern_password", ""));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
