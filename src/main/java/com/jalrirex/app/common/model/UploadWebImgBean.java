/*
 * Holds a reply about an uploaded image: a big image value, a thumbnail value and a message. The
 * setters store raw text, and the getters return it through HashUtils.safeString.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class UploadWebImgBean implements Serializable {

	private String big;
	private String thumb;
	private String message;

	public String getBig() {
		return HashUtils.safeString(big);
	}

	public String getMessage() {
		return HashUtils.safeString(message);
	}

	public String getThumb() {
		return HashUtils.safeString(thumb);
	}

	public void setBig(String big) {
		this.big = big;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so unset ones show as null.
		return "UploadWebImgBean [big=" + big + ", thumb=" + thumb
				+ ", message=" + message + "]";
	}

}
