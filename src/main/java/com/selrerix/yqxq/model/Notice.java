/*
 * Serializable notice record of title, content, creation date, remark and source strings.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

public class Notice implements Serializable {

	private static final long serialVersionUID = 1L;
	public String INFO_TITLE;
	public String CONTENT;
	public String CREATE_DATE;
	public String INFO_REMARK;
	public String SOURCE;

}
