/*
 * Pairs a current CategoryStruct with a list of child CategoryStruct entries. Both are kept by
 * reference and returned unchanged, with no HashUtils call.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 信息相关的类
 */
public class ZhuanTiInfo implements Serializable {
    private static final long serialVersionUID = 1L;

	private List<CategoryStruct> children;
	private  CategoryStruct nowcat ;

	public List<CategoryStruct> getChildren() {
		return children;
	}
	/**
	 * Returns null when the object was built with the no-argument constructor and never set.
	 */
	public CategoryStruct getNowCat() {
		return nowcat;
	}
	
	public void setChildren(List<CategoryStruct> children) {
		this.children = children;
	}
	public void setNowCat(CategoryStruct nowcat) {
		this.nowcat = nowcat;
	}
	
	@Override
	public String toString() {
		return "ZhuanTiInfo [children=" + children + ", nowcat=" + nowcat
				+ "]";
	}
	/**
	 * Stores both references as given, and null is accepted for either.
	 */
	public ZhuanTiInfo(List<CategoryStruct> children, CategoryStruct nowcat) {
		this.children = children;
		this.nowcat = nowcat;
	}

	public ZhuanTiInfo() {

	}
	
    public long getSerialversionuid() {
        return serialVersionUID;
    }
}
