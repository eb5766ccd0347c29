/*
 * Drives the withdrawal history screen against the in-memory backend. Each test first makes real
 * requests through ServerApi to leave one completed and one waiting withdrawal. It then clicks
 * through the row's cancel link and the confirm dialog, and checks the toast, the redrawn rows and
 * the server's balance, lock and status. The failing paths leave the server's record untouched: a
 * dismissed dialog, no network, a row the server already completed, and a dropped session.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FundWithDrawActivity;
import com.selrerix.yqxq.activity.FundWithdrawHistoryActivity;
import com.selrerix.yqxq.api.ServerApi;
import com.selrerix.yqxq.util.CryptoUtil;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** The withdrawals list from the withdraw screen, and cancelling one still waiting. */
public class WithdrawHistoryJobTest extends MoneyTestCase {

	/**
	 * The seeded account's server record, set by twoWithdrawals, so each test can read the
	 * withdrawals, balance and lock the server holds after the UI acts.
	 */
	State.User u;

	/** Two withdrawals: 300 completed, then 100 waiting for approval. */
	void twoWithdrawals() throws Exception {
		login();
		u = server.state.user("13800138000");
		Handler h = new Handler(Looper.getMainLooper());
		// The requests go straight through ServerApi, so only the history screen's own behaviour
		// is under test.
		ServerApi.withdrawCash("300", "123456", "1", "", h);
		// The server keeps withdrawals newest first, so index 0 is the 300 request at this point
		// but the 100 one after the next call; every later get(0) in this class refers to the
		// waiting 100.
		server.completeWithdraw(u.withdrawals.get(0).getString("CASH_ID"));
		ServerApi.withdrawCash("100", "123456", "1", "", h);
	}

	/**
	 * Builds a fresh row for a data position, adding the list's header count because adapter
	 * positions include headers, and returns its cancel link; row 0 is the newest withdrawal.
	 */
	static View cancelOf(ListView list, int row) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).findViewById(R.id.waitapprovedTextView);
	}

	@Test
	public void cancelAWaitingWithdrawal() throws Exception {
		twoWithdrawals();
		FundWithDrawActivity withdraw = open(FundWithDrawActivity.class);
		withdraw.findViewById(R.id.withDrawHistoryTextView).performClick();
		Intent next = nextStarted();
		assertEquals(FundWithdrawHistoryActivity.class.getName(), next.getComponent().getClassName());
		FundWithdrawHistoryActivity history = open(FundWithdrawHistoryActivity.class, next);
		ListView list = (ListView) history.findViewById(R.id.listview);
		String day = server.state.today();
		assertEquals(2, rows(list).size());
		// rows() joins each row's texts with '|': signed amount, date with time, status, and the
		// cancel link's text only while the withdrawal still waits.
		assertTrue(rows(list).get(0).matches("-100.00\\|" + day + " [0-9:]{8}\\|待审核\\|取消提现"));
		assertTrue(rows(list).get(1).matches("-300.00\\|" + day + " [0-9:]{8}\\|提现成功"));
		// The completed 300 row keeps a cancel view but hides it.
		assertEquals(View.INVISIBLE, cancelOf(list, 1).getVisibility());

		cancelOf(list, 0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the dialog's confirm sends the cancel; settle lets the reply arrive and the list
		// reload before the checks.
		dialog.findViewById(R.id.confirmTextView).performClick();
		settle();
		assertEquals("取消成功", toast());
		// A cancelled row drops the minus sign and shows the user-revoked status.
		assertTrue(rows(list).get(0).matches("100.00\\|" + day + " [0-9:]{8}\\|用户撤销"));
		assertEquals("CANCELAPPRLY", u.withdrawals.get(0).getString("CASHSTATUS"));
		// Cancelling releases the locked 100: the 50000 start less the completed 300 leaves 49700
		// usable and nothing locked.
		assertEquals(49700, u.usable, 0.001);
		assertEquals(0, u.lock, 0.001);
	}

	@Test
	public void closingTheDialogOrBeingOfflineCancelsNothing() throws Exception {
		twoWithdrawals();
		FundWithdrawHistoryActivity history = open(FundWithdrawHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.listview);
		// Both the dialog's cancel text and its close image must dismiss it without sending
		// anything.
		for (int id : new int[] {R.id.cancelTextView, R.id.clolseImageView}) {
			cancelOf(list, 0).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			dialog.findViewById(id).performClick();
			settle();
			assertTrue(!dialog.isShowing());
		}
		// Offline, the confirm only toasts the connection failure; the status stays WAITAPPROVED
		// and both rows keep their amounts and order.
		network(false);
		cancelOf(list, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmTextView).performClick();
		settle();
		assertEquals("网络连接失败，请检查您的网络", toast());
		assertEquals("WAITAPPROVED", u.withdrawals.get(0).getString("CASHSTATUS"));
		assertEquals(Arrays.asList("-100.00", "-300.00"), Arrays.asList(rows(list).get(0).split("\\|")[0], rows(list).get(1).split("\\|")[0]));
	}

	@Test
	public void aRowAlreadyHandledByTheServerShowsItsMessage() throws Exception {
		twoWithdrawals();
		FundWithdrawHistoryActivity history = open(FundWithdrawHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.listview);
		// The server completes the 100 request after the list has loaded, so the screen still
		// offers a cancel, which the server then refuses.
		server.completeWithdraw(u.withdrawals.get(0).getString("CASH_ID"));
		cancelOf(list, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmTextView).performClick();
		settle();
		assertEquals("该提现已处理，不能撤销", toast());
		// The refusal does not reload the list, so the row still reads as waiting.
		assertTrue(rows(list).get(0).contains("待审核"));
	}

	@Test
	public void anExpiredSessionLogsInAgainAndCancelsNothing() throws Exception {
		twoWithdrawals();
		// a gesture pattern is stored, so the adapter logs in again in the background
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_qzxq", 0).edit().putString("locus_pattern_password", CryptoUtil.encrypt("0124")).commit();
		FundWithdrawHistoryActivity history = open(FundWithdrawHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.listview);
		// Dropping every server session makes the cancel fail as expired; the test then expects a
		// fresh session for the phone number and no cancel carried out.
		server.state.sessions.clear();
		cancelOf(list, 0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirmTextView).performClick();
		settle();
		assertTrue(server.state.sessions.containsValue("13800138000"));
		assertEquals("WAITAPPROVED", u.withdrawals.get(0).getString("CASHSTATUS"));
		assertTrue(rows(list).get(0).contains("待审核"));
	}

	@Test
	public void noWithdrawalsShowTheEmptyMessage() {
		login();
		FundWithdrawHistoryActivity history = open(FundWithdrawHistoryActivity.class);
		// With no withdrawals at all, the empty layout and its prompt take the list's place.
		assertEquals(View.VISIBLE, history.findViewById(R.id.noDataLayout).getVisibility());
		assertEquals("您还没有提现过呢，暂无记录", text(history, R.id.promptText));
	}
}
