/*
 * Serializable holder for an upload result: a state string, a file URL, a file path and an
 * uploaded size, read and written through plain accessors that do no checking. toString prints all
 * four fields, and a null one appears as "null".
 */
package com.jalrirex.shot.model;

import java.io.Serializable;

public class UploadBackBean implements Serializable{
	private String up_state;
	private String file_url;
	private String filepath; 
	/**
	 * This is a boxed Long, so it stays null until it is set instead of defaulting to zero.
	 */
	private Long uped_size; 
	
	public String getFile_url() {
		return file_url;
	}
	public String getFilepath() {
		return filepath;
	}
	public String getUp_state() {
		return up_state;
	}
	public Long getUped_size() {
		return uped_size;
	}
	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public void setUp_state(String up_state) {
		this.up_state = up_state;
	}
	public void setUped_size(Long uped_size) {
		this.uped_size = uped_size;
	}
	
	
	@Override
	public String toString() {
		return "UploadBackBean{up_state='" + up_state + "', file_url='"
				+ file_url + "', filepath='" + filepath + "', uped_size="
				+ uped_size + "}";
	}
	
}
