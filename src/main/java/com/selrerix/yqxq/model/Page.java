package com.selrerix.yqxq.model;

/** 
 * ClassName:Page 
 */
public class Page {
	/**
	 * All paging counters default to 0 until filled.
	 */
	public int beginResult;//开始
	public int currentPageNo;//ye
	public int pageSize;//number
	public int busiId;
	public int totalPage;//总ye
	public int totalResult;
}
