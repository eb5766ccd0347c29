package com.selrerix.yqxq.model;

import java.io.Serializable;

public class RechargeFengfu implements Serializable{

	/**
	 * Same payment field set as the private block in Recharge, but here every field is public,
	 * serialVersionUID included. All values are Strings, totalPrice and fund too.
	 */
	public static final long serialVersionUID = 1L;
	/** 商户号 */
	public String merchantCode;
	/** 商户订单号 */
	public String productId;
	/** 商品/订单名称 */
	public String productName;
	/** 商品/订单描述 */
	public String goodsDesc;
	/** 总价 */
	public String totalPrice;
	/** 商品数量 */
	public String productNumber;
	/** 请求类型 */
	public String requestType;
	/** 业务类型 */
	public String bizType;
	/** 转账指令编码 */
	public String totalBizType;
	/** 直接付款账户 */
	public String merAcct;
	/** 请求号 */
	public String requestId;
	/** 投资金额 */
	public String fund;
	/** 异步通知地址 */
	public String noticeUrl;
	/** 再次交易超时时间(天) */
	public String rePayTimeOut;
	/** 用户在商户系统中的唯一标识 */
	public String userIdIdentity;
	/** 直接付款失败后的返回地址 */
	public String failReturnUrl;
	/** 透传参数 */
	public String passThrough;
	/** 签名信息 */
	public String signature;
	/** 替换签名算法 */
	public String encode;
	/** 支付完成返回地址 */
	public String successReturnUrl;

}
