/*
 * Checks the home page against the backend's plans: one card per plan type and a tap through to
 * the plan screen. It also covers the banner carousel and the links it opens with the session
 * cookie, and the shortcut row. The two empty states are tested too: maintenance when no plan is
 * open, and a retry view when offline that loads the plans once tapped. The carousel is moved on
 * by advancing the main looper's clock.
 */
package com.selrerix.yqxq.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BaseWebActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.activity.WebViewShowActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.banner.ViewFlow;

import java.time.Duration;

import org.junit.Test;

/** The home page. */
public class HomeJobTest extends PlanTestCase {

	@Test
	public void homeShowsOneRecommendedPlanPerTypeAndATapOpensIt() {
		FragmentMainActivity main = startApp();
		// A card is found as the parent of its plan-name text.
		View card = (View) withText(main, "惊喜竞猜1期").getParent();
		// The guess plan's card shows its rate as 8+X, its term in months and 25 % progress, while
		// the new-user plan counts its term in days.
		assertEquals("8+X", text(card, R.id.nianShouyi));
		assertEquals("个月", text(card, R.id.tianTextView));
		assertEquals("25 %", text(card, R.id.progressTextView));
		assertEquals("天", ((TextView) ((View) withText(main, "新手专享计划2期").getParent())
				.findViewById(R.id.tianTextView)).getText().toString());
		assertNotNull(withText(main, "冰淇淋计划12月期"));
		assertNotNull(withText(main, "惊喜享 Apple Watch"));

		tap(main, "惊喜竞猜1期");
		QiNewPlanActivity plan = follow(QiNewPlanActivity.class);
		assertEquals("惊喜竞猜1期", text(plan, R.id.titleTextView));
		assertEquals("8+X%", text(plan, R.id.nianShouyi));
	}

	@Test
	public void bannerTapOpensItsLinkWithTheSessionAndTheCarouselMovesOn() {
		FragmentMainActivity main = startApp();
		ViewFlow flow = (ViewFlow) main.findViewById(R.id.viewflow);
		flow.getSelectedView().performClick();
		BaseWebActivity web = follow(BaseWebActivity.class);
		assertEquals("新手专享12%", text(web, R.id.titleTextView));
		assertEquals(BackendServer.HOST + "/static/mobile/help_center/help_center1.html?device=android",
				shadowOf((WebView) web.findViewById(R.id.baseweb_webview)).getLastLoadedUrl());
		// The web page gets the app's session through a JSESSIONID cookie for the static path.
		assertTrue(CookieManager.getInstance().getCookie(BackendServer.HOST + "/static/")
				.contains("JSESSIONID=" + ServerApi.session.sessionId));

		// Four seconds of main-looper time move the carousel on, so the selected banner is now the
		// second one, whose link is the safety page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		flow.getSelectedView().performClick();
		Intent second = nextStarted();
		assertEquals("惊喜竞猜", second.getStringExtra("title"));
		assertEquals(BackendServer.HOST + "/static/mobile/platfrombg_safe/safe.html", second.getStringExtra("url"));
	}

	@Test
	public void shortcutsOpenThePagesInvitesAfterLoginAndTheEnjoyList() {
		FragmentMainActivity main = startApp();
		tap(main, "新奇计划");
		Intent page = nextStarted();
		assertEquals(WebViewShowActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("平台背景", page.getStringExtra("title"));
		assertEquals(BackendServer.HOST + "/static/mobile/platfrombg_safe/platformbg.html", page.getStringExtra("url"));

		// No one is logged in, so this shortcut leads to login.
		tap(main, "奇乐计划");
		assertEquals(LoginActivity.class.getName(), startedClass());

		tap(main, "奇享计划");
		// The enjoy shortcut switches the home to the enjoy tab, shown and coloured as selected.
		TextView enjoyTab = (TextView) main.findViewById(R.id.tab4);
		assertEquals(View.VISIBLE, ((View) enjoyTab.getParent().getParent()).getVisibility());
		assertEquals(main.getResources().getColor(R.color.red_color_main), enjoyTab.getCurrentTextColor());
	}

	@Test
	public void withNoOpenPlanTheHomeSaysItIsUnderMaintenance() throws Exception {
		// STATE 2 on every plan leaves none open to recommend, which the home shows as
		// maintenance.
		for (org.json.JSONObject plan : server.state.plans) {
			plan.put("STATE", 2);
		}
		FragmentMainActivity main = startApp();
		assertEquals(View.VISIBLE, main.findViewById(R.id.noDataLayout).getVisibility());
		assertTrue(text(main, R.id.promptText).startsWith("抱歉，正在维护中"));
	}

	@Test
	public void offlineShowsTheRetryViewWhoseTapLoadsThePlans() {
		network(false);
		FragmentMainActivity main = startApp();
		assertEquals(View.VISIBLE, main.findViewById(R.id.noNetLayout).getVisibility());
		assertEquals("网络连接失败，请检查您的网络", toast());

		// With the network back, tapping the retry view hides it and loads the plan cards.
		network(true);
		tap(main, R.id.noNetLayout);
		assertEquals(View.GONE, main.findViewById(R.id.noNetLayout).getVisibility());
		assertNotNull(withText(main, "惊喜竞猜1期"));
	}
}
