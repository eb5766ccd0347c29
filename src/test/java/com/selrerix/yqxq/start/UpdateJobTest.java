/*
 * Checks the update flow against the test server kept by AppTestCase. The @Before raises the
 * server's version to code 2, name 1.1, so opening the splash brings up an update dialog. Each
 * test drives that dialog or the About screen and asserts on views, the downloaded file, the
 * install intent and toasts. Tests that need no update lower server.state.versionCode before
 * opening the next screen.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import com.selrerix.yqxq.activity.AppStartActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Updating the app from the splash's update dialog or from About. */
public class UpdateJobTest extends StartTestCase {

	@Before
	public void newerVersionOnTheServer() {
		server.state.versionCode = 2;
		server.state.versionName = "1.1";
	}

	/**
	 * Fails at once when the splash shows no dialog, so later steps never act on null.
	 */
	private static View splashUpdateDialog() {
		open(AppStartActivity.class);
		View dialog = dialogView();
		assertNotNull("no update dialog", dialog);
		return dialog;
	}

	@Test
	public void downloadShowsProgressThenStartsTheInstaller() throws Exception {
		View dialog = splashUpdateDialog();
		// the quit button shows only after a failed download
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_text_positive).getVisibility());
		tap(dialog, "立即更新");
		assertEquals("100%", text(dialog, R.id.down_txt_progress));
		assertEquals("安装包下载已完成.", text(dialog, R.id.apk_download_success));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.install_apk).getVisibility());
		// The file name carries versionCode 2, and the content read next echoes the download path
		// and versionName 1.1.
		File apk = new File(Environment.getExternalStorageDirectory(), "download/yqxq-2.apk");
		assertEquals("APK /download/yqxq-2.apk 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		// The installer intent views that same file as a package archive, so its data path must
		// match the file's path.
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void theMainScreenOffersTheUpdateToo() {
		// the splash's own check found nothing newer; by the main screen's start the server has more
		server.state.versionCode = 1;
		// With the first-run flag off and versionCode 1 stored, the splash's next started intent
		// is the main screen, which the test opens below.
		prefs().edit().putBoolean("isFirstInYqxq", false).putInt("versionCode", 1).commit();
		open(AppStartActivity.class);
		assertNull(dialogView());
		server.state.versionCode = 2;
		open(FragmentMainActivity.class, nextStarted());
		assertEquals("V1.1", text(dialogView(), R.id.dialog_text_message));
	}

	@Test
	public void aFailedDownloadSaysSoAndOffersOnlyExit() {
		final View dialog = splashUpdateDialog();
		// the download folder cannot be made: a file of that name is in the way
		File blocker = new File(Environment.getExternalStorageDirectory(), "download");
		// createNewFile returns false when the path already exists, so whatever is there is
		// deleted first.
		blocker.delete();
		try {
			assertTrue(blocker.createNewFile());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		tap(dialog, "立即更新");
		assertEquals("更新      下载失败！", text(dialog, R.id.dialog_text_title));
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_text_exit).getVisibility());
		assertNull(nextStarted());
		// exits() turns the quit button's System.exit into a true result instead of ending the
		// test run.
		assertTrue(exits(new Runnable() {
			public void run() {
				tap(dialog, "退出");
			}
		}));
		assertNull(dialogView());
	}

	@Test
	public void cancelOnlyDismisses() {
		tap(splashUpdateDialog(), "取消");
		assertNull(dialogView());
	}

	@Test
	public void aboutOffersTheUpdateOnlyWhenTheServerHasANewerVersion() throws Exception {
		// The splash runs first; its dialog is not used here.
		splashUpdateDialog();
		AboutActivity about = open(AboutActivity.class);
		assertEquals(View.VISIBLE, about.findViewById(R.id.versionsImage).getVisibility());
		tapLater(about, R.id.appUpdateLayout);
		assertEquals("V1.1", text(dialogView(), R.id.dialog_text_message));

		// Forgets the dialogs Robolectric has recorded so far, so the first About dialog cannot be
		// found by the later lookup.
		ShadowDialog.reset();
		server.state.versionCode = 1;
		about = open(AboutActivity.class);
		assertEquals(View.GONE, about.findViewById(R.id.versionsImage).getVisibility());
		tapLater(about, R.id.appUpdateLayout);
		assertNull(dialogView());
		assertEquals("当前已是最新版本", toast());
	}
}
