/*
 * Plain record of a person's identity, family, job and company, housing, car and loan details.
 * Every field, age included, is a public String with no default, so any field a caller leaves
 * unset stays null.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Creditor 
 */
public class Creditor {
	public String userId;
	public String relName;
	public String idCard;
	public String marriage;
	public String gender;
	public String age;
	public String nation;
	public String education;
	public String residence;
	public String houseHold;
	public String parentsHome;
	public String job;
	public String industry;
	public String companyName;
	public String companyNature;
	public String companyScale;
	public String companyPhone;
	public String tellPhone;
	public String companyAddress;
	public String qq;
	public String houseLoan;
	public String houseProperty;
	public String carLoan;
	public String carProperty;
	public String loanDese;
	public String loanSource;
	public String loanSource2;
	public String loanUse;
	public String descInfo;

}
