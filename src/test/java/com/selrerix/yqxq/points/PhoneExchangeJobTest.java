/*
 * Tests exchanging points for phone credit and for a mobile data pack from the Store tab, starting
 * from the seeded user's 1000 points. exchange fills the number and trade password and presses
 * charge. The toasts, the balance on screen, and the server's points and orders then show whether
 * the request was refused on the screen, refused by the server, or carried out.
 */
package com.selrerix.yqxq.points;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.EFlowActivity;
import com.selrerix.yqxq.activity.ETelephoneChargeActivity;

import org.junit.Test;

/** Exchanging points for phone credit or mobile data, with the carrier check. */
public class PhoneExchangeJobTest extends PointsTestCase {

	static void exchange(Activity screen, String mobile, String tradePassword) {
		type(screen, R.id.charge_phone, mobile);
		type(screen, R.id.trade_pwd, tradePassword);
		tap(screen, R.id.btn_charge);
	}

	@Test
	public void exchangesPointsForPhoneCredit() {
		ETelephoneChargeActivity phone = openFrom(R.id.about, R.id.spend_phone, ETelephoneChargeActivity.class);
		assertEquals("1000分", text(phone, R.id.integral_myTextView));
		// The first face value needs exactly the 1000 held, so the exchange leaves 0 both on
		// screen and at the server.
		assertEquals("1000", text(phone, R.id.integral_need));
		exchange(phone, MOBILE, "123456");
		assertEquals("充值成功", toast());
		assertEquals("0分", text(phone, R.id.integral_myTextView));
		assertEquals(0, points());
		assertEquals("移动话费10元 " + MOBILE, server.state.user(MOBILE).shopOrders.get(0).optString("PRODUCT_NAME"));
	}

	/** Checked mistake: a number of another carrier, or a malformed one, is refused before any request. */
	@Test
	public void refusesANumberOfAnotherCarrier() {
		ETelephoneChargeActivity phone = openFrom(R.id.about, R.id.spend_phone, ETelephoneChargeActivity.class);
		tap(phone, R.id.checkOperatorLayout);
		// Picking the other carrier in the dialog makes the screen check numbers against that
		// carrier, so the seeded mobile number is refused.
		tap(dialog(), "中国联通");
		assertEquals("中国联通", text(phone, R.id.check_operator));
		exchange(phone, MOBILE, "123456");
		assertEquals("请输入中国联通的手机号码", toast());
		// Ten digits fail the format check. The eleven-digit number that follows passes both
		// number checks and is refused at the trade-password step, leaving points at 1000.
		exchange(phone, "1380013800", "123456");
		assertEquals(string(R.string.rg_EditText_phone), toast());
		exchange(phone, "13000000000", "654321");
		assertEquals("交易密码错误", toast());
		assertEquals(1000, points());
	}

	@Test
	public void dataPackBeyondThePointsIsRefusedByTheServer() {
		EFlowActivity flow = openFrom(R.id.about, R.id.spend_flow, EFlowActivity.class);
		assertEquals("500", text(flow, R.id.integral_need));
		GridView grid = (GridView) flow.findViewById(R.id.gridView);
		// Grid position 1 selects the 2000-point pack, more than the 1000 held. The server refuses
		// it, the balance on screen stays 1000 and no order is recorded.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		settle();
		assertEquals("2000", text(flow, R.id.integral_need));
		exchange(flow, MOBILE, "123456");
		assertEquals("积分不足", toast());
		assertEquals("1000分", text(flow, R.id.integralMyTextView));
		assertEquals(0, server.state.user(MOBILE).shopOrders.size());
	}
}
