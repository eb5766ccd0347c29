/*
 * Serializable recharge record made only of string fields. The public ones, orderid through sfz
 * plus ttpTradeUrl, homeurl and backurl, are set directly by callers. The documented merchant and
 * payment fields are private, and this class gives no way to reach them from outside.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

public class Recharge implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * The order identifiers are kept as strings, so their text, including any leading zeros, is
	 * stored as is.
	 */
	public String orderid;
	public String ono;
	public String mchntCd;
	public String md5;
	public String reurl;
	public String name;
	public String sfz;

	/** 商户号 */
	private String merchantCode;
	/** 商户订单号 */
	private String productId;
	/** 商品/订单名称 */
	private String productName;
	/** 商品/订单描述 */
	private String goodsDesc;
	/** 总价 */
	private String totalPrice;
	/** 商品数量 */
	private String productNumber;
	/** 请求类型 */
	private String requestType;
	/** 业务类型 */
	private String bizType;
	/** 转账指令编码 */
	private String totalBizType;
	/** 直接付款账户 */
	private String merAcct;
	/** 请求号 */
	private String requestId;
	/** 投资金额 */
	private String fund;
	/** 支付完成返回地址 */
	private String successReturnUrl;
	/** 异步通知地址 */
	private String noticeUrl;
	/** 再次交易超时时间(天) */
	private String rePayTimeOut;
	/** 用户在商户系统中的唯一标识 */
	private String userIdIdentity;
	/** 直接付款失败后的返回地址 */
	private String failReturnUrl;
	/** 透传参数 */
	private String passThrough;
	/** 签名信息 */
	private String signature;
	/** 提交富友的url */
	public String ttpTradeUrl;
	/** 替换签名算法 */
	private String encode;
	/**
	 * homeurl and backurl are public, like ttpTradeUrl, so callers assign them directly.
	 */
	public String homeurl;
	/** 充值回调客户端的URL */
	public String backurl;

}
