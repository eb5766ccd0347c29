/*
 * Enum of recharge product kinds, each carrying the string code returned by getProductType(). The
 * names differ from the codes, so MOBILE_FEE maps to "mobileFee". ProductType.valueOf("mobileFee")
 * would throw, so a lookup by code has to compare against getProductType().
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:ProductType 
 */
public enum ProductType {
	GAS_CARD("gasCard"),//加油卡
	MOBILE_FEE("mobileFee"),//手机充值
	MOBILE_TRAFFIC("mobileTraffic"),//手机流量
	YI_DONG_MOBILE_FEE("yiDongMobileFee"),//移动手机充值
	DIAN_XIN_MOBILE_FEE("dianXinMobileFee"),//电信手机充值
	LIAN_TONG_MOBILE_FEE("lianTongMobileFee"),//联通手机充值
	YI_DONG_MOBILE_TRAFFIC("yiDongMobileTraffic"),//移动手机流量
	DIAN_XIN_MOBILE_TRAFFIC("dianXinMobileTraffic"),//电信手机流量
	LIAN_TONG_MOBILE_TRAFFIC("lianTongMobileTraffic");//联通手机流量

	
	private final String productType;  
    
    private ProductType(String productTypeParam) {  
        this.productType = productTypeParam;  
    }  
  
    public String getProductType() {  
        return this.productType;  
    }  
}
