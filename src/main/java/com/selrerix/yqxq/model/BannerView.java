package com.selrerix.yqxq.model;

/** 
 * ClassName:BannerView 
 * 首页轮播帖
 */
public class BannerView {
	/**
	 * All fields are Strings, filled from the server's ID, TITLE, SAVED_LOCATION, LINK and
	 * LAST_UPDATE_DATE, or from the local banner table.
	 */
	private String id;
	private String TITLE;//标题
	private String imageUrl;//图片地址
	private String linkUrl;//链接地址
	private String LAST_UPDATE_DATE;//最后更新时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLAST_UPDATE_DATE(String LAST_UPDATE_DATE) {
		this.LAST_UPDATE_DATE = LAST_UPDATE_DATE;
	}
}
