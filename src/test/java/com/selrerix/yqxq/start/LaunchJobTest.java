/*
 * Follows the splash screen's routing. It goes to the guide on a first run, after an upgrade or
 * with an unfinished guide, and to the main screen otherwise. It starts no next screen when the
 * server reports a newer version and the update dialog shows. The first test also checks what the
 * splash prefetched online, and the offline test checks that it prefetched nothing. launchTo opens
 * the splash and returns the class it started, or null.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.GuideActivity;
import com.selrerix.yqxq.api.ServerApi;

import java.io.File;

import org.junit.Test;

import backend.BackendServer;

/** The splash routes to the guide or the main screen, or stops at the update dialog. */
public class LaunchJobTest extends StartTestCase {

	private static String launchTo() {
		AppStartActivity splash = open(AppStartActivity.class);
		Intent next = nextStarted();
		// Either the splash started a screen and is finishing, or it started none and is held open
		// by the dialog.
		assertTrue("the splash stays open only for the update dialog", next == null || splash.isFinishing());
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void firstRunOpensTheGuideAndALaterRunTheMainScreen() {
		assertEquals(GuideActivity.class.getName(), launchTo());
		// the prefetch brought the server's tab skins, named the boot image and put it in the image cache
		assertEquals(4, ServerApi.toolBarSkins.get("active").size());
		assertEquals("e8473f-boot", prefs().getString("startImageName", ""));
		File boot = ImageLoader.getInstance().getDiskCache().get(BackendServer.HOST + "/images/skin/e8473f-boot.png");
		assertEquals("e8473f-boot", boot.getName());
		assertTrue(boot.length() > 0);

		// isFirstInYqxq false with versionCode 1 marks the guide as done for this build, so the
		// splash goes to the main screen.
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 1).commit();
		assertEquals(FragmentMainActivity.class.getName(), launchTo());
	}

	@Test
	public void anUpgradeOrAnUnfinishedGuideShowsTheGuideAgain() {
		// A stored versionCode of 0, below the 1 the guide stores, counts as an upgrade. A true
		// first-run flag alone also brings the guide back.
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 0).commit();
		assertEquals(GuideActivity.class.getName(), launchTo());
		prefs().edit().putBoolean("isFirstInYqxq", true).putInt("versionCode", 1).commit();
		assertEquals(GuideActivity.class.getName(), launchTo());
	}

	@Test
	public void aNewerServerVersionStopsAtTheUpdateDialog() {
		// Server versionCode 2 is above the stored 1, so the dialog appears and shows the server's
		// version name as V1.1.
		server.state.versionCode = 2;
		server.state.versionName = "1.1";
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 1).commit();
		assertNull(launchTo());
		View dialog = dialogView();
		assertNotNull("no update dialog", dialog);
		assertEquals("V1.1", text(dialog, R.id.dialog_text_message));
		assertTrue(text(dialog, R.id.dialog_content).startsWith("1.修复已知问题\n\n"));
	}

	/** The splash's own offline branch; the Application's (the pay SDK's config) is AppStartupJobTest's. */
	@Test
	public void anOfflineSplashOnlyToastsAndPrefetchesNothing() {
		// These static collections may hold data from an earlier test. They are cleared so the
		// checks show that the offline splash adds nothing.
		ServerApi.toolBarSkins.clear();
		ServerApi.banners.clear();
		goOffline();
		launchTo();
		assertEquals("网络连接失败，请检查您的网络", toast());
		assertTrue(ServerApi.toolBarSkins.isEmpty());
		assertTrue(ServerApi.banners.isEmpty());
		assertFalse(prefs().contains("startImageName"));
	}
}
