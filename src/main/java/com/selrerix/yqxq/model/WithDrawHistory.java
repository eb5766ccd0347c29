/*
 * Serializable withdrawal history row whose amount, date and status fields are all strings that
 * default to null.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

/** 
 * ClassName:WithDrawHistory 
 */
public class WithDrawHistory implements Serializable{

	private static final long serialVersionUID = 1L;
	public String id;
	public String CREATE_DATE;
	public String AMOUNT;
	public String STATUS;
	public String CASHSTATUS;


}
