/*
 * Withdrawal data: amounts, fee and coupon ID as strings, a bank list that starts out empty, and
 * an isAllowedWithdraw flag that defaults to false.
 */
package com.selrerix.yqxq.model;

import java.util.ArrayList;
import java.util.List;

public class WithDraw {
	public String userName;
	public String usableAmount;
	public String usableCouponId;// 可使用的加息券ID
	public String withdrawFee;
	public List<Bank> bankLists = new ArrayList<Bank>();
    public boolean isAllowedWithdraw;// 是否能提现
    public String couponsType;
}
