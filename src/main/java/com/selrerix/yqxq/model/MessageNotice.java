/*
 * Serializable message record whose fields, including the ISCHECK flag, are all strings that
 * default to null.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

public class MessageNotice implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String UID;
	public String TITLE;
	public String CONTENT;
	public String PUB_DATE;
	public String ITEM_NAME;
	public String ISCHECK;


}
