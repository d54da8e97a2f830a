/*
 * Serializable holder for a token and two sizes, an uploaded size and a slice size, each set and
 * read through accessors that do no checking.
 */
package com.jalrirex.shot.model;

import java.io.Serializable;

public class UploadTokenBean implements Serializable {
	/**
	 * These fields are package-private, so classes in this package can also reach them without the
	 * accessors.
	 */
	String token;
	Long uped_size;
	Long slice_size;

	public Long getSlice_size() {
		return slice_size;
	}

	public String getToken() {
		return token;
	}

	public Long getUped_size() {
		return uped_size;
	}

	public void setSlice_size(Long slice_size) {
		this.slice_size = slice_size;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUped_size(Long uped_size) {
		this.uped_size = uped_size;
	}

	@Override
	public String toString() {
		return "UploadTokenBean{token='" + token + "', uped_size=" + uped_size
				+ ", slice_size=" + slice_size + "}";
	}

}
