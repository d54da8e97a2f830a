/*
 * Holds a play URL together with a timeout. The two-argument constructor writes both fields
 * directly, and getUrl applies HashUtils.safeString on read.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 新版直播播放地址
 */
public class NewPlayUrl extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Primitive long, so an unset timeout reads as 0. Only url passes through HashUtils.safeString
	 * on read.
	 */
	private long timeout;
	private String url;
	public NewPlayUrl(){}
	public long getTimeout() {
		return timeout;
	}
	public String getUrl() {
		return HashUtils.safeString(url);
	}
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public String toString() {
		return "NewPlayUrl [timeout=" + timeout + ", url=" + url + "]";
	}
	/**
	 * Stores both values as given; a null url is kept as null.
	 */
	public NewPlayUrl(long timeout, String url) {
		super();
		this.timeout = timeout;
		this.url = url;
	}
	/**
	 * Returns the fixed serialVersionUID of 1, the same for every instance.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

}
