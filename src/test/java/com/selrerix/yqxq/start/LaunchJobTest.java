package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.GuideActivity;
import com.selrerix.yqxq.api.ServerApi;

import org.junit.Test;

/** Job 1: the splash routes to the guide or the main screen, or stops at the update dialog. */
public class LaunchJobTest extends StartTestCase {

	private static String launchTo() {
		AppStartActivity splash = open(AppStartActivity.class);
		Intent next = nextStarted();
		assertTrue("the splash stays open only for the update dialog", next == null || splash.isFinishing());
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void firstRunOpensTheGuideAndALaterRunTheMainScreenOnTheCachedBootImage() {
		assertEquals(GuideActivity.class.getName(), launchTo());
		// the prefetch brought the server's tab skins and named the boot image
		assertEquals(4, ServerApi.toolBarSkins.get("active").size());
		assertEquals("e8473f-boot", prefs().getString("startImageName", ""));

		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 1).commit();
		System.out.println("DBG imageDir=" + com.selrerix.yqxq.util.ImageFileUtils.imageDir + " ext=" + android.os.Environment.getExternalStorageDirectory() + " state=" + android.os.Environment.getExternalStorageState()
			+ " exists=" + new java.io.File(com.selrerix.yqxq.util.ImageFileUtils.imageDir, "e8473f-boot").exists()
			+ " cache=" + com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory());
		for (java.io.File f : com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory().listFiles()) System.out.println("DBG f=" + f);
		AppStartActivity splash = open(AppStartActivity.class);
		// the server's boot image (16 px of e8473f), not the bundled page
		Bitmap boot = ((BitmapDrawable) splash.getWindow().getDecorView().getBackground()).getBitmap();
		assertEquals(16, boot.getWidth());
		assertEquals(0xffe8473f, boot.getPixel(3, 3));
		assertEquals(FragmentMainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void anUpgradeOrAnUnfinishedGuideShowsTheGuideAgain() {
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 0).commit();
		assertEquals(GuideActivity.class.getName(), launchTo());
		prefs().edit().putBoolean("isFirstInYqxq", true).putInt("versionCode", 1).commit();
		assertEquals(GuideActivity.class.getName(), launchTo());
	}

	@Test
	public void aNewerServerVersionStopsAtTheUpdateDialog() {
		server.state.versionCode = 2;
		server.state.versionName = "1.1";
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 1).commit();
		assertNull(launchTo());
		View dialog = dialogView();
		assertNotNull("no update dialog", dialog);
		assertEquals("V1.1", text(dialog, R.id.dialog_text_message));
		assertTrue(text(dialog, R.id.dialog_content).startsWith("1.修复已知问题\n\n"));
	}

	@Test
	public void anOfflineStartOnlyToastsAndFetchesNothing() {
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
