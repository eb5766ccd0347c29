/*
 * Province and city pair, each with an int code and a name.
 */
package com.selrerix.yqxq.model;

public class Province {
	public int provinceCode;
	public String provinceName;
	public int cityCode;
	public String cityName;
	

}
