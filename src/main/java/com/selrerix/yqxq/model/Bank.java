/*
 * Serializable bank-card record of plain string fields, including isdefault; LoginCustInfo and
 * WithDraw hold lists of it.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

/**
 * ClassName:Bank
 */
public class Bank implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String bankName;
	public String name;
	public String cardNum;
	public String isdefault;

}
