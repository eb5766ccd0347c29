/*
 * Serializable coupon record. ID defaults to -1 and couponsType to 0, so a record never filled in
 * keeps these values, and every other field stays null.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

public class ConPon implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int ID = -1;

    public String STATE;

    public String COUPONS_NAME;// 优惠券名称

    public String USE_PLANTYPE;// 适用产品

    public String USE_PLANPERIOD;// 适用期限

    public String USE_MEET_AMOUNT;// 适用范围

    public String START_DATE;// 开始时间

    public String END_DATE;// 结束时间

    public String TASK_ACTION;// 说明

    public String ACTIVITIES_AMOUNT;

    public int couponsType = 0;

}
