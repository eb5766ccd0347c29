package com.selrerix.yqxq.model;

public class Integral {
	public String date;//时间
	public String reason;//原因
	/**
	 * The point count and IN_OUT are both Strings.
	 */
	public String integral;//积分
	public String IN_OUT;//类型
}
