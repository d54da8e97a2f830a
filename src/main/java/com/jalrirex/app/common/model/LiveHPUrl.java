/*
 * Pairs a URL with a timeout, both kept as Strings. Getters return them through
 * HashUtils.safeString and setters store them unchanged, so a caller needing a number must parse
 * the timeout itself.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class LiveHPUrl implements Serializable {

	private String timeout;
	private String url;

	public LiveHPUrl() {
		super();
	}

	public LiveHPUrl(String timeout, String url) {
		super();
		this.timeout = timeout;
		this.url = url;
	}

	public String getTimeout() {
		return HashUtils.safeString(timeout);
	}

	public String getUrl() {
		return HashUtils.safeString(url);
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "LiveHPUrl{" +
				"timeout='" + timeout + '\'' +
				", url='" + url + '\'' +
				'}';
	}
}
