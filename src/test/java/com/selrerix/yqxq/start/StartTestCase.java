/*
 * Gives the start-up job tests shared helpers. goOffline and goOnline rewrite the Robolectric
 * shadow of the application's ConnectivityManager, so the app sees either no network or a
 * connected wifi network. exits runs a Runnable under a temporary SecurityManager that turns
 * System.exit into a recorded SecurityException instead of ending the test JVM.
 */
package com.selrerix.yqxq.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrerix.yqxq.AppTestCase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Helpers shared by the start-up, navigation and gesture-lock job tests. */
public abstract class StartTestCase extends AppTestCase {

	/** Takes every network down (wifi and mobile disconnected, no active network). */
	protected static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo returns null; the per-type entries below
		// also read disconnected, for code that asks by network type.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** Brings wifi back as the active network. */
	protected static void goOnline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// The same wifi object serves as the type entry and as the active network, so both lookups
		// agree.
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** Runs code that ends the process (System.exit) and reports whether it tried to. */
	protected static boolean exits(Runnable code) {
		SecurityManager before = System.getSecurityManager();
		final boolean[] exited = new boolean[1];
		// checkPermission is left empty so that installing this manager and every other permission
		// check pass; only exit is intercepted.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exited[0] = true;
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			code.run();
		} catch (SecurityException e) {
			// the process would end here
		} finally {
			// Restored in finally, so an exception from the Runnable never leaves exit blocked for
			// later tests.
			System.setSecurityManager(before);
		}
		return exited[0];
	}
}
