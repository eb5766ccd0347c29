/*
 * Exercises the personal centre MyPersonalActivity, reached through personalCentre from the main
 * screen, and the bank-card screens behind it. The tests seed or change the user record in
 * server.state, then check what the screens show and what the fake server stored. The seeded user
 * starts with one bank card, so card lists begin with a single row. Adding a card runs openAdd,
 * then a bank pick and submit; returnResult hands the add screen's result back to the list so its
 * row count can be checked. Logging out must clear the active flag, the server session and the
 * stored credentials.
 */
package com.selrerix.yqxq.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.BillBankCardActivity;
import com.selrerix.yqxq.activity.BillBankCardActivity1;
import com.selrerix.yqxq.activity.BillbankAddActivity;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.activity.LoginActivity;
import com.selrerix.yqxq.activity.MyPersonalActivity;
import com.selrerix.yqxq.application.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The personal centre, its bank cards and adding a card, and logging out. */
public class PersonalCentreJobTest extends AccountTestCase {
	static final String PHONE = "13800138000";

	/**
	 * Kept so a test can tap the main screen's User tab after the personal centre has finished.
	 */
	FragmentMainActivity main;

	MyPersonalActivity openPersonal() {
		main = main();
		return personalCentre(main);
	}

	@Test
	public void showsTheAccountAndListsTheBankCards() {
		MyPersonalActivity personal = openPersonal();
		// The centre shows the ID number with a masked name, and the card as bank name plus its
		// last four digits.
		assertEquals("110101199001011234  张**", text(personal, R.id.account));
		assertEquals(PHONE, text(personal, R.id.shoujihaoma));
		assertEquals("中国工商银行  尾号3445", text(personal, R.id.bankTextView));
		assertFalse(shown(personal, R.id.nobankTextView));
	}

	@Test
	public void withoutABankCardTheRowOnlyTellsWhereToBindOne() {
		// Emptying the user's cards before the centre opens makes it show nobankTextView instead
		// of a card.
		server.state.user(PHONE).bankCards.clear();
		MyPersonalActivity personal = openPersonal();
		assertTrue(shown(personal, R.id.nobankTextView));
		tap(personal, R.id.bankCardLayout);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("请登录示例金融官网 www.examplefinance.example 进行银行卡绑定",
				((TextView) alert.findViewById(R.id.content)).getText().toString());
		// The bank row only shows a dialog and starts no activity.
		assertEquals(null, nextStarted());
		// the bill-card row opens the (empty) list all the same
		tap(personal, R.id.billCardLayout);
		BillBankCardActivity cards = follow(BillBankCardActivity.class);
		assertEquals(string(R.string.bangdingcard), text(cards, R.id.tishiTextView));
	}

	@Test
	public void logsOutAndForgetsTheStoredAccount() {
		MyPersonalActivity personal = openPersonal();
		tap(personal, R.id.exitButton);
		assertTrue(personal.isFinishing());
		assertFalse(AppContext.getInstance().isActive());
		assertFalse(server.state.sessions.containsValue(PHONE));
		SharedPreferences prefs = personal.getSharedPreferences("first_qzxq", 0);
		assertFalse(prefs.contains("login_account"));
		assertFalse(prefs.contains("login_password"));
		tap(main, R.id.user);
		assertStarted(LoginActivity.class);
	}

	/**
	 * Both fields are set by openAdd and used by submit and the tests.
	 */
	BillBankCardActivity1 list;
	BillbankAddActivity add;

	/** The personal centre's 银行卡管理 row: the card list with its add row, then its add screen. */
	void openAdd() {
		tap(openPersonal(), "银行卡管理");
		list = follow(BillBankCardActivity1.class);
		// One seeded card gives one adapter row; a successful add is checked as two.
		assertEquals(1, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
		tapLater(list, R.id.bankCardLayout);
		add = follow(BillbankAddActivity.class);
	}

	/**
	 * Types the three form fields and taps submit. The bank must already be picked through the
	 * selectBankLayout dialog, or the form refuses with the selectOpen message.
	 */
	void submit(String cardNum, String address, String tradePassword) {
		type(add, R.id.cardNumEditText, cardNum);
		type(add, R.id.bankAddressEditText, address);
		type(add, R.id.payPassWordEditText, tradePassword);
		tapLater(add, R.id.button);
	}

	@Test
	public void addsACardPickedFromTheBankList() throws Exception {
		openAdd();
		tapLater(add, R.id.selectBankLayout);
		Dialog banks = ShadowDialog.getLatestDialog();
		android.view.ViewGroup rows = (android.view.ViewGroup) banks.findViewById(R.id.layoutList);
		// The bank dialog lists five rows; clicking index 4, the last, puts its bank name into
		// bankTextView.
		assertEquals(5, rows.getChildCount());
		rows.getChildAt(4).performClick();
		assertEquals("招商银行", text(add, R.id.bankTextView));
		submit("6225880112345678", "深圳分行", "123456");

		assertTrue(add.isFinishing());
		// The new card is appended after the seeded one, so it sits at index 1.
		JSONObject card = server.state.user(PHONE).bankCards.get(1);
		assertEquals("招商银行", card.getString("bank"));
		assertEquals("6225880112345678", card.getString("cardNum"));
		// The list's count is only checked after the add screen's result has been handed back.
		returnResult(list, add);
		assertEquals(2, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
	}

	@Test
	public void aCardListOpenedOfflineStillAddsACard() throws Exception {
		// The list opened offline shows the network failure toast. Once the network is back, it
		// must still start the add screen and take the new card.
		login();
		network(false);
		list = open(BillBankCardActivity1.class);
		assertEquals("网络连接失败，请检查您的网络", toast());
		network(true);
		tapLater(list, R.id.bankCardLayout);
		add = follow(BillbankAddActivity.class);
		tapLater(add, R.id.selectBankLayout);
		((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layoutList)).getChildAt(0).performClick();
		submit("6225880112345678", "深圳分行", "123456");
		returnResult(list, add);
		assertEquals(2, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
	}

	@Test
	public void theAddFormAndTheServerRefuseBadInput() throws Exception {
		openAdd();
		// Checks run in this order: an empty card number, then a missing bank choice, both refused
		// on the form, then a trade password the server rejects.
		submit("", "深圳分行", "123456");
		assertEquals(string(R.string.yinhangkahaobunengweikong), toast());
		submit("6225880112345678", "深圳分行", "123456");
		assertEquals(string(R.string.selectOpen), toast());
		tapLater(add, R.id.selectBankLayout);
		((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layoutList)).getChildAt(0).performClick();
		submit("6225880112345678", "深圳分行", "654321");
		assertEquals("交易密码错误", toast());
		assertFalse(add.isFinishing());
		// None of the refused submits may add a card on the server.
		assertEquals(1, server.state.user(PHONE).bankCards.size());
	}

	@Test
	public void aSeventhCardIsRefusedBeforeTheAddScreen() throws Exception {
		// Adds five copies of the seeded card, each marked isdefault "N", so the user holds six
		// cards. Each copy is rebuilt from the string form, so it is a separate JSONObject.
		for (int i = 0; i < 5; i++) {
			server.state.user(PHONE).bankCards.add(new JSONObject(server.state.user(PHONE).bankCards.get(0).toString()).put("isdefault", "N"));
		}
		login();
		list = open(BillBankCardActivity1.class);
		tapLater(list, R.id.bankCardLayout);
		assertEquals(string(R.string.card6), toast());
		// Drains every started intent; none of them may be the add screen.
		for (Intent next; (next = nextStarted()) != null;) {
			assertFalse(BillbankAddActivity.class.getName().equals(next.getComponent().getClassName()));
		}
	}
}
