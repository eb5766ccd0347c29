/*
 * Points record; POINTS_AMOUNT and CREATE_DATE are strings, not numbers or dates.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Point 
 */
public class Point {
	public String id;
	public String PRODUCT_NAME;
	public String POINTS_AMOUNT;
	public String STATUS;
	public String CREATE_DATE;

}
