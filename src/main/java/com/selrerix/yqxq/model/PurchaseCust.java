/*
 * Serializable purchase record of public string fields, plus one private display flag reached
 * through accessors.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

/** 
 * ClassName:PurchaseCust 
 */
public class PurchaseCust implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String ID;
	public String STATE;
	public String PLAN_NAME;
	public String START_DATE;
	public String END_TIME;
	public String JOIN_MONEY;
	public String PLAN_RATE;
	public String FLOAT_RATE;
	public String RATE_COUPON;
	public String PLAN_TYPE;
	public String PERIOD_LOCK;//周期
	public String INCOME_AMOUNT;//待获得的收益
    /**
     * isShow is the only private field here, read with isShow() and set with setShow(). It starts
     * false and, not being transient, is serialized with the other fields.
     */
    private boolean isShow = false;
    public String FLAG;//status
    public String serviceCurrentDate;//服务器当前时间
    public String progress;
    public String purchaseObtainPoints;//回款送积分
    public String AWARD_RATE;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }
}
