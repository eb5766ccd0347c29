/*
 * Invite entry holding a user name, an invite date and money, all as strings.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:InviteRecord 
 */
public class InviteRecord {
	public String USER_NAME;
	public String inviteDate;
	public String money;

}
