/*
 * Check-in rule record; awardAlready starts false until a caller sets it.
 */
package com.selrerix.yqxq.model;

public class CheckInRules
{
    public String id;
    public int signIn;
    public int couponsAmount;
    public boolean awardAlready = false;
}
