/*
 * Rate and money helpers, mostly over numeric strings read by Double.parseDouble, so malformed or
 * null input throws. Formatters built with US symbols always print a dot as the decimal mark; the
 * others follow the default locale.
 */
package com.selrerix.yqxq.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * 常用数字计算工具类
 *
 */
public class NumberUtils {
	
	/**
	 * 字符转换为百分比
	 */
	public static String toPercentString(String string){
		String resultString = "";
		try{
			NumberFormat nf = NumberFormat.getInstance();
			double d = nf.parse(string).doubleValue();
			
			d *= 100d;
			nf.setGroupingUsed(false);
			// Rounds half-even to a whole percent: "0.125" gives 12.5, printed "12"; a
			// ParseException returns the empty string.
			nf.setMaximumFractionDigits(0);
			resultString = nf.format(d);
			
		}catch(ParseException e){
			e.printStackTrace();
		}
		return resultString;
	}
	
	public static double multiplyToDouble(String string, double num) {
		double d = Double.parseDouble(string);
		// Going through Double.toString keeps the short decimal form, so "0.07" times 100 gives
		// 7.0, not 7.000000000000001.
		BigDecimal b1 = new BigDecimal(Double.toString(d));
		BigDecimal b2 = new BigDecimal(Double.toString(num));
		return b1.multiply(b2).doubleValue();		
	}
	
	public static String multiplyToString(String string, double num) {
		double d = Double.parseDouble(string);
		BigDecimal b1 = new BigDecimal(Double.toString(d));
		BigDecimal b2 = new BigDecimal(Double.toString(num));
		d = b1.multiply(b2).doubleValue();
        DecimalFormat df = new DecimalFormat("#0");
		return df.format(d);
	}
	
	/**
	 * 整除
	 */
	public static String divideIntegerPart(String string, double num) {
		double d = Double.parseDouble(string);
		d /= num;
		// Drops the fraction, truncating toward zero: "7" over 2 gives "3", and -3.5 gives "-3";
		// num of 0 gives an infinite or NaN double, which BigDecimal.valueOf rejects.
		return BigDecimal.valueOf(d).toPlainString().split("\\.")[0];		
	}	
	
	/**
	 * 数字补0
	 */
	public static String padTwoDecimals(String string) {
		String resultString = string;
		int idx = string.lastIndexOf(".");
		// "3.5" becomes "3.50" and "3" becomes "3.00"; two or more decimals, or a trailing dot as
		// in "3.", are left unchanged.
		if (idx > -1) {
			int n = string.substring(idx + 1).length();
			resultString = string + ((n == 1) ? "0" : "");
		} else {
			resultString += ".00";
		}
		return resultString;
	}	
	
	/**
	 * 数字转换为两位小数的字符
	 */
	public static String formatTwoDecimals(double d) {
        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		return df.format(d);
	}
	
	/**
	 * 利息计算
	 */
	public static String calculateInterest(String investAmount, String interestRate, String timeLimit, String yearDays) {
		Double interestAmount = Double.parseDouble(investAmount);
		Double _interestRate = Double.parseDouble(interestRate);
		Double _timeLimit = Double.parseDouble(timeLimit);
		Double _yearDays = Double.parseDouble(yearDays);
		// Simple interest, e.g. 10000, 0.08, 90 and 360 give 200.0.
		Double value = interestAmount * _interestRate * _timeLimit / _yearDays;
		BigDecimal b = new BigDecimal(value);
		// Mode 4 is half-up on the double's exact binary value, so a computed 2.675 gives 2.67;
		// String.valueOf then prints 200.0, not 200.00.
		value  = b.setScale(2, 4).doubleValue();
		return String.valueOf(value);
	}	
	
	public static int toBoundedPercent(String interestRate, double precision){
		int percent = 0;
		double d = multiplyToDouble(interestRate, precision);
		// A value strictly between 0 and 1 reports 1, and one from 99 to below 100 reports 99;
		// other values are rounded half-even to two places before the fraction is cut, so 45.996
		// gives 46.
		if (d > 0 && d < 1) {
			percent = 1;
		} else if (d >= 99 && d < 100) {
			percent = 99;
		} else {
			percent = Integer.parseInt(new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US)).format(d).split("\\.")[0]);
		}
		return percent;
	}

    public static String formatMoney(String string) {
        String money = null;
        double l_format = 0;
        l_format = Double.parseDouble(string);
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#,##0.00");
        money = df.format(l_format);
        return money;
    }

    public static String formatGroupedInteger(String string) {
        String money = null;
        double l_format = 0;
        l_format = Double.parseDouble(string);
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#,##0");
        money = df.format(l_format);
        return money;
    }

    /**
     * 格式化金额类型，保留两位小数
     */
    public static String formatAmount(double d) {
        if (d != 0) {
            DecimalFormat format = new DecimalFormat("########0.00", new DecimalFormatSymbols(Locale.US));
            return format.format(d);
        } else {
            return "0.00";
        }
    }
}
