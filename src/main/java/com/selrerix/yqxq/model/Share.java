/*
 * Invite sharing data: an invite code, a link and a two-dimensional code URL.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Share 
 */
public class Share {
	public String inviteCode;
	public String inviteLink;
	public String twoDimensionalCodeUrl;
}
