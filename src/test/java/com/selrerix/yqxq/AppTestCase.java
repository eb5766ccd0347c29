package com.selrerix.yqxq;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendServer;
import paygate.PayGateway;

import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.application.AppContext;

import host.StartApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Base of the job tests: the backend replacement on loopback, fresh state, and the app's base URL. */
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
		server.reset();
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
		ActivityController<T> controller = Robolectric.buildActivity(type,
				intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup();
		settle();
		return controller.get();
	}

	/** The screen the app started last, or null. */
	protected static Intent nextStarted() {
		return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in through the app's own login screen, as a user does. */
	protected LoginActivity login(String mobile, String password) {
		LoginActivity login = open(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.login_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		settle();
		assertTrue("login failed: " + lastToast(), AppContext.getInstance().isActive());
		return login;
	}

	protected LoginActivity login() {
		return login("13800138000", "abc12345");
	}
}
