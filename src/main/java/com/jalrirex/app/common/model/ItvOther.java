/*
 * Serializable bean of three strings, type, icon and value, with plain accessors; nothing here
 * checks or converts them, and each is null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Extra entry of a topic category (type, icon, value).
 */
public class ItvOther implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;
	private String icon;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
