/*
 * Carries two text values, zheng_per and fan_per. The setters store them as given, and the getters
 * return them through HashUtils.safeString.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class TopicInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String zheng_per;
	private String fan_per;
	
	public String getFan_per() {
		return HashUtils.safeString(fan_per);
	}
	public String getZheng_per() {
		return HashUtils.safeString(zheng_per);
	}
	
	public void setFan_per(String fan_per) {
		this.fan_per = fan_per;
	}
	public void setZheng_per(String zheng_per) {
		this.zheng_per = zheng_per;
	}

	/**
	 * Prints the raw fields, not the values the getters pass through HashUtils.safeString.
	 */
	@Override
	public String toString() {
		return "TopicInfo [zheng_per=" + zheng_per + ", fan_per=" + fan_per
				+ "]";
	}

	/**
	 * An instance getter for the class constant, so it returns 1 on every object.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
