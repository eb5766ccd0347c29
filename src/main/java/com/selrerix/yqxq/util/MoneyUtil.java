/*
 * Money helpers that pad an amount string to two decimals and divide doubles at a fixed scale
 * using BigDecimal.
 */
package com.selrerix.yqxq.util;

import java.math.BigDecimal;

public class MoneyUtil {
	
	public static String formatAmount(String amount){
		// Pads only to two places: "3" becomes "3.00" and "1.5" becomes "1.50", while "1.25",
		// "1.234" and "1." are returned unchanged.
		int i=amount.lastIndexOf(".");
		String d="";
		if(i>-1){
			int s=amount.substring(i+1).length();
			d=s==1?"0":"";
			amount=amount+d;
		}else{
			amount+=".00";
		}
		return amount;
	}
	
	 /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static BigDecimal divide2(Double v1,Double v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from toString() uses the double's decimal form, so 0.1 stays 0.1 instead of its
        // binary expansion. 10.0/3.0 at scale 2 gives 3.33, and a zero divisor makes divide throw
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP);
    }

}
