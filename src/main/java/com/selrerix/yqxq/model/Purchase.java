/*
 * Join record holding the money, the time and REL_NAME as strings.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Purchase 
 */
public class Purchase {
	public String JOIN_MONEY;
	public String JOIN_TIME;
	public String REL_NAME;

}
