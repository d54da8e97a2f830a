/*
 * Holds one category heading: its name, its id and its item count. These start as empty strings
 * and zero, and the getters return those values until a setter replaces them.
 */
package com.jalrirex.category.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.io.Serializable;

/**
 * 分类标题
 */
public class TitleEntity extends BaseEntity implements Serializable {


	//分类名称
	String catName = "";
	//分类id
	String catId   = "";
	//条目个数
	int childrenSize=0;

	public String getCatId() {
		return catId;
	}

	public String getCatName() {
		return catName;
	}

	public int getChildrenSize() {
		return childrenSize;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}

	public void setChildrenSize(int childrenSize) {
		this.childrenSize = childrenSize;
	}
}
