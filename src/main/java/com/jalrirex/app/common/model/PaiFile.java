/*
 * Plain holder for one file's details: description, size, type, file link, image link and pixel
 * size. Each getter returns its field as stored, with no HashUtils.safeString wrapping, so a
 * String field not yet set reads as null.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

public class PaiFile extends BaseBean {
	private String desc;
	/**
	 * The size is kept as a String, so it must be parsed before any numeric comparison or
	 * arithmetic.
	 */
	private String filesize;
	private String filetype;
	private String fileurl;
	/**
	 * The int height and width read 0 until their setters are called.
	 */
	private int height;
	private String imgurl;
	private int width;

	public String getDesc() {
		return desc;
	}

	public String getFilesize() {
		return filesize;
	}

	public String getFiletype() {
		return filetype;
	}

	public String getFileurl() {
		return fileurl;
	}

	public int getHeight() {
		return height;
	}

	public String getImgurl() {
		return imgurl;
	}

	public int getWidth() {
		return width;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
