/*
 * Presses Back twice on the main screen. The first press only shows a hint toast. The second logs
 * out at the server and finishes the screen, ending the app, which exits catches.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.application.AppContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A double Back on the main screen logs out in the background and ends the app. */
public class ExitJobTest extends StartTestCase {

	private static void back(FragmentMainActivity main) {
		// Both down and up are sent, the pair a real key press produces.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aSecondBackLogsOutAndEndsTheApp() {
		login();
		final FragmentMainActivity main = open(FragmentMainActivity.class);
		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(main.isFinishing());
		assertTrue(AppContext.getInstance().isActive());

		// The loop idles the main looper for about three seconds, 300 rounds of 10 ms, so the
		// message from the other thread is handled while exits is watching.
		assertTrue(exits(new Runnable() {
			public void run() {
				back(main);
				// the exit message comes from a thread of its own
				for (int i = 0; i < 300; i++) {
					shadowOf(Looper.getMainLooper()).idle();
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
				}
			}
		}));
		settle();
		assertTrue(main.isFinishing());
		assertFalse(AppContext.getInstance().isActive());
		assertFalse("still logged in at the server", server.state.sessions.containsValue("13800138000"));
	}
}
