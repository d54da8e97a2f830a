/*
 * Serializable pair of a name and a desc string with plain accessors; neither is checked, and both
 * stay null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Custom field of a category (name, description).
 */
public class NewfieldItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
