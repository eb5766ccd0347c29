package com.selrerix.yqxq.model;

/** 
 * ClassName:ToolBarSkin 
 */
public class ToolBarSkin {
	/**
	 * All fields are Strings.
	 */
	public String PICTURE_NO;//图片编号
	public String SAVED_LOCATION;//图片路径
	public String IMG_TYPE;//图片类型
	public String imageName;//图片名称
}
