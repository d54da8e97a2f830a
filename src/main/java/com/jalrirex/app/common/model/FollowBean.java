/*
 * Serializable bean of an id, a name and an integer status, with plain accessors; status reads 0
 * and the strings are null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * A followed account as carried by a MessageEvent.
 */
public class FollowBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private int status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
