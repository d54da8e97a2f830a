/*
 * Serializable holder of one description string, which starts as an empty string, not null, until
 * setDesc replaces it.
 */
package com.jalrirex.category.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.io.Serializable;

/**
 * 专题描述
 */
public class DescEntity extends BaseEntity implements Serializable {

	String desc = "";

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
