package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

public class PicStruct extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are public, so direct reads skip the HashUtils.safeString wrapping the getters
	 * apply.
	 */
	public String alt;
	public String url;

	public PicStruct() {
	}

	/**
	 * @return the alt
	 */
	public String getAlt() {
		return HashUtils.safeString(alt);
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return HashUtils.safeString(url);
	}

	/**
	 * @param alt
	 *            the alt to set
	 */
	public void setAlt(String alt) {
		this.alt = alt;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Prints the raw fields, not the getter values.
	 */
	@Override
	public String toString() {
		return "PicStruct [url=" + url + ", alt=" + alt + "]";
	}

	/**
	 * @param url
	 * @param alt
	 */
	public PicStruct(String url, String alt) {
		super();
		this.url = url;
		this.alt = alt;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
