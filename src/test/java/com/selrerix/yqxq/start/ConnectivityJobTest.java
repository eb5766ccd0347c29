/*
 * Sends the platform's connectivity-change broadcast to the running app. It checks that
 * NetBroadcastReceiver updates AppContext.systemType and that the main screen, as a listener,
 * swaps its plans for the no-network view. On reconnection, the type is updated but that view
 * stays.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.NetBroadcastReceiver;
import com.selrerix.yqxq.application.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The system's connectivity broadcast reaches NetBroadcastReceiver and its listeners. */
public class ConnectivityJobTest extends StartTestCase {

	@Before
	public void noListenersOfEarlierTests() {
		// the list is static; screens of earlier tests (other application objects) must not hear this one
		NetBroadcastReceiver.listeners.clear();
	}

	private static void connectivityChanges() {
		// The broadcast carries no extras. The state it reports is whatever goOffline or goOnline
		// set before it.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
	}

	@Test
	public void losingTheNetworkShowsTheRetryViewThatAReconnectionAloneKeeps() {
		FragmentMainActivity main = open(FragmentMainActivity.class);
		View plans = main.findViewById(R.id.mScrollView);
		View noNet = main.findViewById(R.id.noNetLayout);
		assertTrue(plans.isShown());

		goOffline();
		connectivityChanges();
		// systemType is 0 while offline and 1 after the reconnection.
		assertEquals(0, AppContext.systemType);
		assertTrue(noNet.isShown());
		assertEquals(View.GONE, plans.getVisibility());

		// a connection alone changes nothing on screen; the user's retry does (HomeJobTest)
		goOnline();
		connectivityChanges();
		assertEquals(1, AppContext.systemType);
		assertTrue(noNet.isShown());
	}
}
