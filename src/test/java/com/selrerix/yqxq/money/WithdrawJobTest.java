/*
 * Covers the withdraw screen from the User tab to the success screen, against the backend's
 * account state. Amounts and the trade password go through a helper that lets the amount's
 * follow-up work settle first. The happy path checks the fee, the money moved from usable to
 * locked, and the success screen's broadcast back to the main screen. The other tests prove that
 * each local check, a wrong password or a missing bank card stops the request before any
 * withdrawal is recorded.
 */
package com.selrerix.yqxq.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.FundWithDrawActivity;
import com.selrerix.yqxq.activity.FundWithDrawSucceedActivity;
import com.selrerix.yqxq.activity.FundWithdrawHistoryActivity;

import org.json.JSONObject;
import org.junit.Test;

import backend.State;

/** Withdraw from the User tab to the success screen, and the checks before anything is sent. */
public class WithdrawJobTest extends MoneyTestCase {

	/**
	 * The amount field triggers work of its own, such as the fee shown in withdrawFeeTextView, so
	 * settle lets that finish before the password is typed.
	 */
	static void type(FundWithDrawActivity withdraw, String amount, String password) {
		type(withdraw, R.id.withDrawMoneyEditText, amount);
		settle();
		type(withdraw, R.id.tradePassword, password);
	}

	@Test
	public void withdrawToTheFirstCardAndGoToProducts() throws Exception {
		login();
		FragmentMainActivity main = userTab();
		main.findViewById(R.id.withdrawButton).performClick();
		Intent next = nextStarted();
		assertEquals(FundWithDrawActivity.class.getName(), next.getComponent().getClassName());
		// The main screen is paused here and resumed at the end, matching its being covered by the
		// withdraw and success screens.
		mainScreen.pause();
		FundWithDrawActivity withdraw = open(FundWithDrawActivity.class, next);
		assertEquals("50000.00", text(withdraw, R.id.balanceTextView));
		// The bank line shows the first card on the account with its tail digits.
		assertEquals("中国工商银行  尾号3445", text(withdraw, R.id.bankTextView));

		type(withdraw, "100", "123456");
		// For 100 the fee shown is 2.00, and the amount arriving is 100 - 2 = 98.00.
		assertEquals("2.00", text(withdraw, R.id.withdrawFeeTextView));
		assertEquals("98.00", text(withdraw, R.id.realityMoneyTextView));
		tap(withdraw, R.id.button);
		assertEquals(FundWithDrawSucceedActivity.class.getName(), startedClass());
		assertTrue(withdraw.isFinishing());
		State.User u = server.state.user("13800138000");
		// The 100 moves from usable to locked: 50000 becomes 49900 usable and 100 locked, and the
		// record waits for approval against card 1.
		assertEquals(49900, u.usable, 0.001);
		assertEquals(100, u.lock, 0.001);
		JSONObject w = u.withdrawals.get(0);
		assertEquals("WAITAPPROVED", w.getString("CASHSTATUS"));
		assertEquals("100.00", w.getString("AMOUNT"));
		assertEquals("1", w.getString("CARD_ID"));

		FundWithDrawSucceedActivity done = open(FundWithDrawSucceedActivity.class);
		assertEquals("预计2个工作日内到达您的银行卡账户", text(done, R.id.withDrawDescribeTextView));
		tap(done, "去投资");
		assertTrue(done.isFinishing());
		// the User tab's receiver takes the broadcast and shows the products, which stay after the resume
		mainScreen.resume();
		settle();
		assertEquals(1, main.currentTab);
	}

	@Test
	public void successScreenLinksOpenTheHistoryOrJustClose() {
		login();
		FundWithDrawSucceedActivity done = open(FundWithDrawSucceedActivity.class);
		// The history link starts the history screen and finishes this one; the cancel link below
		// only finishes it, leaving the User tab at index 2.
		done.findViewById(R.id.withDrawHistoryTextView).performClick();
		assertEquals(FundWithdrawHistoryActivity.class.getName(), startedClass());
		assertTrue(done.isFinishing());
		FragmentMainActivity main = userTab();
		done = open(FundWithDrawSucceedActivity.class);
		tap(done, R.id.cancelTextView);
		assertTrue(done.isFinishing());
		assertEquals(2, main.currentTab);
	}

	@Test
	public void amountChecksStopTheRequest() {
		login();
		FundWithDrawActivity withdraw = open(FundWithDrawActivity.class);
		EditText amount = (EditText) withdraw.findViewById(R.id.withDrawMoneyEditText);
		// more than the balance: only a toast, no fee asked
		type(withdraw, "50000.01", "123456");
		assertEquals("提现金额不能大于剩余金额", toast());
		assertEquals("0.00", text(withdraw, R.id.withdrawFeeTextView));
		// the field keeps at most two decimals and no leading zero
		amount.setText("12.5");
		amount.append("67");
		// Appending makes 12.567, three decimals, so the whole change is refused; 01 is refused
		// for its leading zero, and both times the field keeps 12.5.
		assertEquals("12.5", amount.getText().toString());
		amount.setText("01");
		assertEquals("12.5", amount.getText().toString());

		// Each case is an amount, a password and the toast expected when the button is tapped.
		String[][] cases = {
			{"1", "123456", "提现金额必须大于手续费金额"},
			{"0.05", "123456", "提现金额不能为0"},
			{"", "123456", "请输入提现金额"},
			{"10", "", "请输入交易密码"},
		};
		for (String[] c : cases) {
			type(withdraw, c[0], c[1]);
			tap(withdraw, R.id.button);
			assertEquals(c[0], c[2], toast());
			// Every refused submit also clears the trade password field.
			assertEquals("", ((EditText) withdraw.findViewById(R.id.tradePassword)).getText().toString());
		}
		assertTrue(server.state.user("13800138000").withdrawals.isEmpty());
	}

	@Test
	public void noCardOrAWrongTradePasswordSendsNothingThatMoves() {
		login();
		State.User u = server.state.user("13800138000");
		FundWithDrawActivity withdraw = open(FundWithDrawActivity.class);
		type(withdraw, "100", "654321");
		tap(withdraw, R.id.button);
		// A wrong trade password gets the server's error toast, and the balance stays at 50000.
		assertEquals("交易密码错误", toast());
		assertEquals(50000, u.usable, 0.001);

		// With no bank cards on the server, the screen shows the prompt to bind a card on PC in
		// place of a card, and submitting only repeats it as a toast.
		u.bankCards.clear();
		withdraw = open(FundWithDrawActivity.class);
		assertEquals("请在pc端绑定银行卡", text(withdraw, R.id.bankTextView));
		type(withdraw, "100", "123456");
		tap(withdraw, R.id.button);
		assertEquals("请在pc端绑定银行卡", toast());
		assertTrue(u.withdrawals.isEmpty());
	}
}
