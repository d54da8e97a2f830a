/*
 * Holds two category ids as strings; unlike the other beans here it extends no base class, and
 * both values are null until set.
 */
package com.jalrirex.app.common.model.qa;

/**
 * 问政配置项model
 */
public class QaConfigBean  {
	
	private String ad_catid;//广告位分类ID
	private String rmt_banner_catid;// 热门问答广告id
	
	public String getAd_catid() {
		return ad_catid;
	}
	public String getRmt_banner_catid() {
		return rmt_banner_catid;
	}
	public void setAd_catid(String ad_catid) {
		this.ad_catid = ad_catid;
	}
	public void setRmt_banner_catid(String rmt_banner_catid) {
		this.rmt_banner_catid = rmt_banner_catid;
	}
	
}
