/*
 * Checks what the Application does when created: it sets the network type, initialises the image
 * loader and downloads the pay SDK's config, which is seen as requests recorded by PayGateway.
 * configDownloads holds the count before the tests run, so each test looks only at requests made
 * later.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrerix.yqxq.application.AppContext;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import paygate.PayGateway;

/** The Application's start-up (network type, image cache, fraud agent, pay SDK config). */
public class AppStartupJobTest extends StartTestCase {
	/**
	 * Requests already recorded when the class starts, which is also the index of the first new
	 * request.
	 */
	static int configDownloads;

	@BeforeClass
	public static void gateway() {
		// the pay SDK's server address is a setting; runs point it at the gateway stand-in
		System.setProperty("torsazo.sdk.server", PayGateway.BASE);
		// Set before any test creates the Application, so that the SDK's requests go to
		// PayGateway.BASE.
		configDownloads = PayGateway.start().configRequests.size();
	}

	@Test
	public void startUpSetsUpTheImageCacheAndDownloadsThePaySdkConfig() throws Exception {
		assertNotEquals(0, AppContext.systemType);
		assertTrue(ImageLoader.getInstance().isInited());
		// the SDK downloads its config on a thread of its own
		for (int i = 0; i < 400 && PayGateway.start().configRequests.size() == configDownloads; i++) {
			Thread.sleep(10);
		}
		Map<String, String> config = PayGateway.start().configRequests.get(configDownloads);
		assertEquals("YOUR_SDK_APP_ID", config.get("interfaceName"));
		assertEquals("quickpayMobile", config.get("appIds"));
		assertEquals("0", config.get("envType"));
	}

	/** The Application's offline branch; the splash's (no prefetch) is LaunchJobTest's. */
	@Test
	public void anOfflineApplicationStartOnlyToastsFromThePaySdk() {
		// the online start's config download, on a thread of its own, ends first
		settle();
		int before = PayGateway.start().configRequests.size();
		goOffline();
		// onCreate runs again on the existing Application, now offline. Idling the main looper
		// lets the toast it posts be shown.
		RuntimeEnvironment.getApplication().onCreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, AppContext.systemType);
		assertEquals("网络连接错误,请查看网络", ShadowToast.getTextOfLatestToast());
		// An unchanged count shows that the offline start requested no config.
		assertEquals(before, PayGateway.start().configRequests.size());
	}
}
