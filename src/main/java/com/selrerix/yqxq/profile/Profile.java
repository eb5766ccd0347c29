/*
 * Serializable data holder for one person's profile: name, ID number, gender, contact details and
 * a free-text remark, each with a plain getter and setter. Nothing is validated or copied, and
 * every field stays null until set.
 */
package com.selrerix.yqxq.profile;

import java.io.Serializable;

public class Profile implements Serializable {

	/**
	 * Exactly two values; a profile whose gender was never set holds null instead.
	 */
	public static enum Gender { BOY, GIRL }

	private String name;
	private String idNumber;
	private Gender gender;
	
	private String phone;
	private String email;
	private String address;
	private String remark;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	
	public Gender getGender() {
		return gender;
	}
	public void setGender(Gender gender) {
		this.gender = gender;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}	
}
