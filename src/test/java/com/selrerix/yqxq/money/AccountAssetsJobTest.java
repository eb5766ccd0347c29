/*
 * Drives the User tab and AssetsDetailActivity against the test backend and checks the figures
 * they show. Each test logs in and changes the backend, through ServerApi or directly in its
 * State. It then opens the screen and reads texts, the badge's drawable and the pie chart's slice
 * values.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.d.l;
import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.AssetsDetailActivity;
import com.selrerix.yqxq.activity.CertificationActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.application.AppContext;
import com.selrerix.yqxq.api.ServerApi;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** The User tab's figures, unread badge and check-in state, and the assets pie chart. */
public class AccountAssetsJobTest extends MoneyTestCase {

	@Test
	public void userTabAndAssetsDetailShowTheBackendsFigures() {
		login();
		// 10000 invested in plan 5 (10% for 6 months: 500 income due) and 1000 withdrawn (frozen)
		Handler h = new Handler(Looper.getMainLooper());
		// Starting from 50000 usable, investing 10000 leaves 40000. The 1000 withdrawal then
		// leaves 39000 usable, with 1000 frozen.
		ServerApi.purchaseProduct("5", "10000", "ICE_CREAM_PLAN", "", "123456", "", h);
		ServerApi.withdrawCash("1000", "123456", "1", "", h);
		State.User u = server.state.user("13800138000");
		// A check-in dated today makes the sign text read 已签到.
		u.checkIns.add(server.state.today());

		FragmentMainActivity main = userTab();
		// 50500 = 39000 usable + 1000 frozen + 10000 invested + 500 income due.
		assertEquals("50500.00", text(main, R.id.amountTextView));
		assertEquals("39000.00", text(main, R.id.usableAmountTextView));
		assertEquals("500.00", text(main, R.id.dueInTextView));
		assertEquals("已签到", text(main, R.id.signTextView));
		ImageView badge = (ImageView) main.findViewById(R.id.messageImageView);
		// With the seeded messages unread the badge uses user_message_1. The next test marks them
		// all read and expects user_message.
		assertEquals(R.drawable.user_message_1, shadowOf(badge.getDrawable()).getCreatedFromResId());

		main.findViewById(R.id.topLayout).performClick();
		Intent next = nextStarted();
		assertEquals(AssetsDetailActivity.class.getName(), next.getComponent().getClassName());
		AssetsDetailActivity assets = open(AssetsDetailActivity.class, next);
		assertEquals("50500.00", text(assets, R.id.textView0));
		assertEquals("39000.00", text(assets, R.id.textView1));
		assertEquals("1000.00", text(assets, R.id.textView2));
		assertEquals("10000.00", text(assets, R.id.textView3));
		assertEquals("500.00", text(assets, R.id.textView4));
		// Each slice is a share of the 50500 total, rounded to four places. 39000/50500 = 0.77227
		// gives 0.7723, 1000/50500 gives 0.0198 and 10000/50500 gives 0.198.
		List<l> slices = ((PieChart) assets.findViewById(R.id.spread_pie_chart)).getData().getDataSet().getYVals();
		assertEquals(4, slices.size());
		assertEquals(0.7723f, slices.get(0).getVal(), 1e-6);
		assertEquals(0.0198f, slices.get(1).getVal(), 1e-6);
		assertEquals(0.198f, slices.get(2).getVal(), 1e-6);
		// The last slice is whatever remains of 1, here 0.0099, which also matches 500/50500.
		assertEquals(1 - 0.7723f - 0.0198f - 0.198f, slices.get(3).getVal(), 1e-6);
	}

	@Test
	public void unreadBadgeAndCheckInFollowTheBackend() throws Exception {
		login();
		State.User u = server.state.user("13800138000");
		// Marking every message with ISCHECK "1" is what turns the badge to the plain drawable.
		for (org.json.JSONObject m : u.messages) m.put("ISCHECK", "1");
		FragmentMainActivity main = userTab();
		ImageView badge = (ImageView) main.findViewById(R.id.messageImageView);
		assertEquals(R.drawable.user_message, shadowOf(badge.getDrawable()).getCreatedFromResId());
		// No check-in for today was added, so the text reads 签到.
		assertEquals("签到", text(main, R.id.signTextView));
	}

	@Test
	public void expiredSessionLogsOutAndTheTabFallsBackToZero() {
		login();
		// A controller is built here rather than calling open(), so the screen can be paused and
		// resumed to run its resume logic again.
		ActivityController<FragmentMainActivity> controller = Robolectric.buildActivity(FragmentMainActivity.class).setup();
		FragmentMainActivity main = controller.get();
		tap(main, R.id.user);
		assertEquals("50000.00", text(main, R.id.amountTextView));
		server.state.sessions.clear();
		// The resume reloads the tab, which meets the cleared sessions.
		controller.pause().resume();
		settle();
		// no gesture pattern is stored, so no silent re-login: the login screen opens
		assertFalse(AppContext.getInstance().isActive());
		assertEquals(LoginActivity.class.getName(), startedClass());
		// A second resume, after the logout, sends the screen back to tab 0 with zero figures.
		controller.pause().resume();
		settle();
		assertEquals(0, main.currentTab);
		assertEquals("0.00", text(main, R.id.amountTextView));
		assertEquals("0.00", text(main, R.id.usableAmountTextView));
	}

	@Test
	public void aDeviceWithADecimalCommaShowsTheSameShares() {
		Locale device = Locale.getDefault();
		// The default locale is swapped for one with a decimal comma and restored in finally, so
		// other tests keep the device's locale.
		Locale.setDefault(Locale.GERMANY);
		try {
			login();
			ServerApi.withdrawCash("1000", "123456", "1", "", new Handler(Looper.getMainLooper()));
			AssetsDetailActivity assets = open(AssetsDetailActivity.class);
			List<l> slices = ((PieChart) assets.findViewById(R.id.spread_pie_chart)).getData().getDataSet().getYVals();
			// With 50000 in total and 1000 frozen the share is 1000/50000 = 0.02, the same value a
			// locale with a decimal point gives.
			assertEquals(0.02f, slices.get(1).getVal(), 1e-6);
		} finally {
			Locale.setDefault(device);
		}
	}

	@Test
	public void emptyAccountShowsOneFullSlice() {
		login("13900139000", "abc12345");
		AssetsDetailActivity assets = open(AssetsDetailActivity.class);
		assertEquals("0.00", text(assets, R.id.textView0));
		List<l> slices = ((PieChart) assets.findViewById(R.id.spread_pie_chart)).getData().getDataSet().getYVals();
		// This account holds no money, so the chart has a single slice worth the whole 1.
		assertEquals(1, slices.size());
		assertEquals(1f, slices.get(0).getVal(), 0);
	}

	@Test
	public void withdrawOrRechargeWithoutIdCardAsksToCertify() {
		login("13900139000", "abc12345");
		FragmentMainActivity main = open(FragmentMainActivity.class);
		// the User tab itself sends a user with no ID card to certification
		main.findViewById(R.id.user).performClick();
		assertEquals(CertificationActivity.class.getName(), startedClass());
		// the tab still opens through showTab(2), as a resume on tab 2 shows it (stayOnTab)
		main.showTab(2, 0);
		settle();
		// Clearing after settle leaves only what the two buttons start to be checked.
		clearStarted();
		for (int button : new int[] {R.id.withdrawButton, R.id.rechargeButton}) {
			main.findViewById(button).performClick();
			// Neither button starts a screen on its own. Each shows the certify dialog, and only
			// the dialog's confirm button starts CertificationActivity.
			assertNull(nextStarted());
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("您还没有实名认证，请先认证", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
			TextView confirm = (TextView) dialog.findViewById(R.id.positive);
			assertEquals("去认证", confirm.getText().toString());
			confirm.performClick();
			assertEquals(CertificationActivity.class.getName(), startedClass());
		}
	}
}
