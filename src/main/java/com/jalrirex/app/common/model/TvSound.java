/*
 * Describes one sound entry by id, length, path, size and title, all kept as strings. Only the
 * default constructor exists, so every field starts null until its setter runs. Length and size
 * are strings too, so a caller that needs them as numbers must parse them itself.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class TvSound implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each getter passes its field through HashUtils.safeString, while each setter stores the
	 * argument unchanged, null included.
	 */
	private String fsd_id;
	private String fsd_length;
	private String fsd_path;
	private String fsd_size;
	private String fsd_title;
	
	public String getFsd_id() {
		return HashUtils.safeString(fsd_id);
	}
	public String getFsd_length() {
		return HashUtils.safeString(fsd_length);
	}
	public String getFsd_path() {
		return HashUtils.safeString(fsd_path);
	}
	public String getFsd_size() {
		return HashUtils.safeString(fsd_size);
	}
	public String getFsd_title() {
		return HashUtils.safeString(fsd_title);
	}
	public void setFsd_id(String fsd_id) {
		this.fsd_id = fsd_id;
	}
	public void setFsd_length(String fsd_length) {
		this.fsd_length = fsd_length;
	}
	public void setFsd_path(String fsd_path) {
		this.fsd_path = fsd_path;
	}
	public void setFsd_size(String fsd_size) {
		this.fsd_size = fsd_size;
	}
	public void setFsd_title(String fsd_title) {
		this.fsd_title = fsd_title;
	}

	/**
	 * Shows the raw field values, not the results of HashUtils.safeString.
	 */
	@Override
	public String toString() {
		return "TvSound [fsd_id=" + fsd_id + ", fsd_length=" + fsd_length
				+ ", fsd_path=" + fsd_path + ", fsd_size=" + fsd_size
				+ ", fsd_title=" + fsd_title + "]";
	}

	/**
	 * Returns the class constant 1 through an instance call.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
