/*
 * Opens About from the main screen with a chosen server version code, then checks the version
 * text, the update badge and toast, a help centre page and the hotline call. A server version of 1
 * gives no badge and a "latest" toast, while 99 shows the badge.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AboutActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.HelpCenterActivity;
import com.selrerix.yqxq.activity.WebViewShowActivity;
import com.selrerix.yqxq.util.AppConstants;

import backend.BackendServer;

import org.junit.Test;

/** About (version, update check), the help centre pages and the hotline. */
public class AboutHelpJobTest extends PointsTestCase {

	AboutActivity openAbout(int serverVersion) {
		FragmentMainActivity main = startApp();
		// The version is set after the app starts but before About opens, so About's check sees
		// it.
		server.state.versionCode = serverVersion;
		tap(main, R.id.about);
		tap(main, R.id.right);
		return follow(AboutActivity.class);
	}

	@Test
	public void helpPagesAndTheHotline() {
		AboutActivity about = openAbout(1);
		assertEquals("V" + AppConstants.APP_VERSION, text(about, R.id.versionsTextView));
		assertFalse(shown(about, R.id.versionsImage));

		tapLater(about, R.id.help_center_layout);
		HelpCenterActivity help = follow(HelpCenterActivity.class);
		tap(help, R.id.layout4);
		WebViewShowActivity page = follow(WebViewShowActivity.class);
		assertEquals("积分/优惠券", text(page, R.id.titleTextView));
		// The help page loads its URL under BackendServer.HOST rather than SYS_URL.
		assertEquals(BackendServer.HOST + "/static/mobile/help_center/help_center4.html",
				shadowOf((WebView) page.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());

		// Back on the About screen, the hotline shows a confirm dialog before any call is started.
		tapLater(about, R.id.callLayout);
		assertEquals(string(R.string.kehudianhua), text(dialog(), R.id.title));
		tap(dialog(), R.id.positive);
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The tel: URI is built from the same string resource as the dialog title.
		assertEquals("tel:" + string(R.string.kehudianhua), call.getDataString());
	}

	/** Checked mistake: update tapped with no newer version only says it is the latest. */
	@Test
	public void updateWhenCurrentSaysLatest() {
		AboutActivity about = openAbout(1);
		tapLater(about, R.id.appUpdateLayout);
		assertEquals(string(R.string.zuixin), toast());
	}

	@Test
	public void newerVersionShowsTheBadge() {
		AboutActivity about = openAbout(99);
		assertTrue(shown(about, R.id.versionsImage));
	}
}
