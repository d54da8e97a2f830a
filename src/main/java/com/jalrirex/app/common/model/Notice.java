package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * [模块数据 | 信息滚动]
 */
public class Notice implements Serializable {
	
	/**
	 * Public field, so direct reads bypass the HashUtils.safeString that getFra_title applies.
	 */
	public String fra_title; // 滚动标题
	
	public String getFra_title() {
		return HashUtils.safeString(fra_title);
	}

	public void setFra_title(String fra_title) {
		this.fra_title = fra_title;
	}

	@Override
	public String toString() {
		return "Notice [fra_title=" + fra_title + "]";
	}
	
}
