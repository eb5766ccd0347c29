/*
 * Opens by Intent two screens that the app's navigation never starts. One is an e-card exchange
 * screen whose field checks run in order before a success screen. The other is the tabbed help
 * centre, where each page loads a server help page in a WebView. pageUrl builds the expected
 * address, and loaded reads the last URL given to a page's WebView.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.EChargeSuccessActivity;
import com.selrerix.yqxq.activity.EJingDongActivity;
import com.selrerix.yqxq.activity.HelpCenterActivity1;

import backend.BackendServer;

import org.junit.Test;

/** Screens no code starts, run from their Intents: the JD e-card exchange and the tabbed help centre. */
public class UnstartedScreensTest extends PointsTestCase {

	@Test
	public void jingDongCardCheckFieldsThenShowsSuccess() {
		EJingDongActivity jd = open(EJingDongActivity.class);
		tap(jd, R.id.btn_charge);
		assertEquals(string(R.string.please_phoneno), toast());
		tap(jd, R.id.textView1);
		type(jd, R.id.exchange_num, "2");
		tap(jd, R.id.btn_charge);
		assertEquals(string(R.string.please_pwd), toast());
		type(jd, R.id.trade_pwd, "123456");
		tap(jd, R.id.btn_charge);
		// Once the phone, amount and password checks pass, a toast appears and the success screen
		// is started. Its back button finishes it.
		assertEquals("100元", toast());
		EChargeSuccessActivity done = follow(EChargeSuccessActivity.class);
		tap(done, R.id.btnBack);
		assertTrue(done.isFinishing());
	}

	@Test
	public void tabbedHelpCentreLoadsEachTabsPage() {
		HelpCenterActivity1 help = open(HelpCenterActivity1.class);
		RadioGroup tabs = (RadioGroup) help.findViewById(R.id.help_tab_group);
		assertEquals(7, tabs.getChildCount());
		assertEquals(pageUrl("productInformation"), loaded(help, 0));
		// Clicking the fourth radio button brings up page 3 of help_pager. settle runs before that
		// page's WebView is checked.
		tabs.getChildAt(3).performClick();
		settle();
		assertEquals(pageUrl("pointsRules"), loaded(help, 3));
	}

	static String pageUrl(String name) {
		return BackendServer.SYS_URL + "/serviceAgreementCtrl/queryHelpCenterPage?pageName=" + name;
	}

	static String loaded(HelpCenterActivity1 help, int position) {
		View page = page(help, R.id.help_pager, position);
		// Robolectric's shadow WebView records the last URL it was given, which stands for the
		// page loaded.
		return shadowOf((WebView) page.findViewById(R.id.baseweb_webview)).getLastLoadedUrl();
	}
}
