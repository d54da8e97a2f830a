/*
 * Wraps the top-level list of CateEntity categories. The field is public, and both the getter and
 * toString use it as is, so an unset list reads and prints as null.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

public class CateListStruct extends BaseBean{
	private static final long serialVersionUID = 1L;

	public java.util.List<CateEntity> children;

	public java.util.List<CateEntity> getChildren() {
		return children;
	}

	public void setChildren(java.util.List<CateEntity> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		return "CateListStruct [children=" + children + "]";
	}

	/**
	 * Returns 1, the fixed serial version.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}

}
