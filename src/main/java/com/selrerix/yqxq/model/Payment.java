/*
 * Payment row holding name, money, number and date, all as strings.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Payment 
 */
public class Payment {
	public String name;
	public String money;
	public String number;
	public String date;
	

}
