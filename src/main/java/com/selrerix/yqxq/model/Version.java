/*
 * Version record holding versionCode, appURL and serverVersion, all as strings.
 */
package com.selrerix.yqxq.model;

/** 
 * ClassName:Version 
 */
public class Version {
	public String versionCode;//版本号
	public String appURL;
	public String serverVersion;
}
