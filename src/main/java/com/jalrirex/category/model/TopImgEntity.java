/*
 * Serializable holder of one top image URL, which starts as an empty string, not null, until
 * setImgUrl replaces it.
 */
package com.jalrirex.category.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.io.Serializable;

/**
 * 专题顶部大图
 */
public class TopImgEntity extends BaseEntity implements Serializable {

	String imgUrl = "";

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
