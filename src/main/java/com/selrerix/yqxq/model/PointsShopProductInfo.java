/*
 * Serializable points-shop product. point is a string, while amount is an int and rate a double;
 * both default to zero.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

public class PointsShopProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String point;//积分
	public String productCode;
	public String productName;
	public String productShortName;//简短的名称
	public int amount;//数量
	public double rate;//利率

}
