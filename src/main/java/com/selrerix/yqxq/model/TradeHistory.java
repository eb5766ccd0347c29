package com.selrerix.yqxq.model;

/** 
 * ClassName:TradeHistory 
 */
public class TradeHistory {
	public String ITEM_NAME;//项目
	public String PAYTYPE;//方式
	public String money;
	public String TRAN_DATE;//时间
	public String FROST_AMT;//解冻金额
	/**
	 * Amounts are Strings, so parse before summing.
	 */
	public String TRAN_AMT;//流水金额
	public String MEMO;//备注
	public String TRAN_TYPE;
}
