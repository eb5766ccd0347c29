/*
 * Tests the main screen's bottom bar. Tapping a tab shows its page, except that User first needs a
 * login and then a certified identity. Login and lifecycle events bring back the Home page.
 * shownTab finds the visible page by a view unique to each, and tapTab clicks within the bar
 * itself.
 */
package com.selrerix.yqxq.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.application.AppContext;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The bottom bar of the main screen, its login and certification gates and its broadcasts. */
public class MainTabsJobTest extends StartTestCase {
	/** Bottom-bar buttons: Home, Products, User, Store. */
	private static final int[] TABS = {R.id.main, R.id.productList, R.id.user, R.id.about};
	/** A view only each tab's page has. */
	private static final int[] PAGES = {R.id.mScrollView, R.id.tab1, R.id.signInLayout, R.id.spend_phone};

	private static int shownTab(FragmentMainActivity main) {
		// Returns -1 when no page is visible and fails if two pages are.
		int shown = -1;
		for (int i = 0; i < PAGES.length; i++) {
			View page = main.findViewById(PAGES[i]);
			if (page != null && page.isShown()) {
				assertEquals("two pages shown", -1, shown);
				shown = i;
			}
		}
		return shown;
	}

	private static void tapTab(FragmentMainActivity main, int tab) {
		// the Store page has a row with the User button's id, so look in the bottom bar itself
		View bar = (View) main.findViewById(R.id.main).getParent();
		bar.findViewById(TABS[tab]).performClick();
		settle();
	}

	@Test
	public void tabsSwitchPagesAndUserAsksForLoginFirst() {
		FragmentMainActivity main = open(FragmentMainActivity.class);
		assertEquals(0, shownTab(main));
		tapTab(main, 1);
		assertEquals(1, shownTab(main));
		tapTab(main, 3);
		assertEquals(3, shownTab(main));
		tapTab(main, 2);
		// Logged out, the User tab starts the login screen and the Store page stays shown.
		assertEquals(LoginActivity.class.getName(), startedClass());
		assertEquals(3, shownTab(main));

		login();
		// The earlier start is consumed with nextStarted, so the assertNull below concerns only
		// the next tap.
		nextStarted();
		tapTab(main, 2);
		assertNull(startedClass());
		assertEquals(2, shownTab(main));
		tapTab(main, 0);
		assertEquals(0, shownTab(main));
	}

	@Test
	public void aUserWithoutIdCardIsSentToCertificationAndTheLoginBroadcastShowsHome() {
		FragmentMainActivity main = open(FragmentMainActivity.class);
		tapTab(main, 1);
		login("13900139000", "abc12345");
		// The login, arriving while Products is shown, switches the screen back to Home.
		assertEquals(0, shownTab(main));
		nextStarted();
		tapTab(main, 2);
		// The second user has no ID card, so User starts certification and Home stays shown.
		assertEquals(CertificationActivity.class.getName(), startedClass());
		assertEquals(0, shownTab(main));
	}

	@Test
	public void backingOutOfTheUserTabsLoginWhileTheTabIsKeptDoesNotReopenIt() {
		// a switch to the plans (records, withdrawal) has asked the main screen to keep its tab
		AppContext.getInstance().stayOnTab = true;
		ActivityController<FragmentMainActivity> controller = start(FragmentMainActivity.class, new Intent());
		tapTab(controller.get(), 2);
		assertEquals(LoginActivity.class.getName(), startedClass());
		// A full stop and restart stands for returning from the login screen. With stayOnTab set,
		// no login is started again and Home is shown.
		controller.pause().stop().restart().start().resume();
		settle();
		assertNull(startedClass());
		assertEquals(0, shownTab(controller.get()));
	}

	@Test
	public void homesShortcutOpensTheFourthPlanPageAndAResumeReturnsHome() {
		ActivityController<FragmentMainActivity> controller = start(FragmentMainActivity.class, new Intent());
		FragmentMainActivity main = controller.get();
		tap(main, R.id.qi_enjoy);
		assertEquals(1, shownTab(main));
		ViewPager plans = (ViewPager) main.findViewById(R.id.id_page_vp);
		// The shortcut scrolls the plans pager to page 3, the fourth page, so scrollX is three
		// page widths. For example, a width of 480 gives 1440.
		assertEquals(3 * plans.getWidth(), plans.getScrollX());
		controller.pause().stop().restart().start().resume();
		settle();
		assertEquals(0, shownTab(main));
	}
}
