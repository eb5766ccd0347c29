package com.selrerix.yqxq.model;

import java.io.Serializable;

/** 
 * ClassName:IceCreamPlan 
 */
public class IceCreamPlan implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Amounts and rates are Strings as received, so parse before doing arithmetic. STATE is the
	 * only int and defaults to 0.
	 */
	public String id;
	public String PRODUCT_NAME;
	public String PLAN_TYPE;
	public String PAYOFF_TYPE;
	public String pjAmount; // 拼购金额
	public String planTotal;// 拼购总额
	public String pAmount; // 首次投资最低金额
	public String INVEST_RANGE;// 投资范围限制
	public String FLOW_CONTROL;// 是否流控
	public String JOIN_RATE;// 加入费率
	public String EXIT_RATE;// 退出费率
	public String FLOAT_RATE;// 浮动费率
	public String EXIT_WAY;// 退出方式
	public String CREDITOR_ID;// 债务人唯一标识
	public String CREDITOR_TYPE;// 债务人类型
	public String SERVICE_AGREE_NAME;// 服务协议名称
	public String SERVICE_AGREE_URL;// 服务协议URL
	public String MANGE_RATE;// 管理费率
	public String RESIDUE_AMOUNT;// 拼购可拼金额
	/**
	 * colorStr starts as "", not null. colors stays null until assigned.
	 */
	public String colorStr = "";
	public String[] colors;
    public String END_S_TIME;// 预约/结束时间
    public int STATE;// 产品状态
    public String PERCOUNT;//人气
    public String public_date;//公布时间
    public String MEET_AMOUNT;//回款金额
    public String LEFT_AMOUNT;//到期回款金额
    public String periodLock;//锁定期限
    public String capacity;//进度
    public String bidPro;//流标比例
    public String planName;//拼购计划名称
    public String planRate;//拼购承诺利率
    public String remainingAmount;//拼购剩余金额
	public String productAbstract;//拼购摘要

}
