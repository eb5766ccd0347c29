/*
 * Drives the gas-card exchange screen end to end against the backend's in-memory state. Each test
 * seeds the user's points on the server and opens the screen through the Store tab with openFrom.
 * It then fills the form with fill and checks the toast, the balance on screen, and the server's
 * points and orders.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.ECardActivity;

import org.junit.Test;

/** Exchanging points for a gas-card top-up. */
public class GasCardJobTest extends PointsTestCase {

	/**
	 * Fills every field the screen reads, then presses charge. Passing an empty cardNo makes the
	 * screen's own check refuse the form, and the server's balance stays unchanged.
	 */
	static void fill(ECardActivity card, String cardNo) {
		type(card, R.id.charge_name, "张三");
		type(card, R.id.charge_phone, MOBILE);
		type(card, R.id.charge_cardNo, cardNo);
		type(card, R.id.trade_pwd, "123456");
		tap(card, R.id.btn_charge);
	}

	@Test
	public void exchangesPointsForAGasCardTopUp() {
		// 12000 minus the 10000 that the first face value needs leaves the 2000 checked on screen
		// and at the server after the exchange.
		server.state.user(MOBILE).points = 12000;
		ECardActivity card = openFrom(R.id.about, R.id.spend_card, ECardActivity.class);
		assertEquals("12000分", text(card, R.id.integral_my));
		assertEquals("10000", text(card, R.id.integral_need));
		fill(card, "1000113200001234");
		assertEquals("充值成功", toast());
		assertEquals("2000分", text(card, R.id.integral_my));
		assertEquals(2000, points());
		assertEquals("加油卡100元 1000113200001234", server.state.user(MOBILE).shopOrders.get(0).optString("PRODUCT_NAME"));
	}

	/** Checked mistake: no card number is refused on the screen; a dearer face value by the server. */
	@Test
	public void refusesAMissingCardNumberAndTooFewPoints() {
		server.state.user(MOBILE).points = 12000;
		ECardActivity card = openFrom(R.id.about, R.id.spend_card, ECardActivity.class);
		fill(card, "");
		assertEquals(string(R.string.please_cardno), toast());
		GridView grid = (GridView) card.findViewById(R.id.gridView);
		// Grid position 1 selects the dearer face value of 50000, more than the 12000 held. settle
		// runs before integral_need is read back.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		settle();
		assertEquals("50000", text(card, R.id.integral_need));
		fill(card, "1000113200001234");
		assertEquals("积分不足", toast());
		assertEquals(12000, points());
	}
}
