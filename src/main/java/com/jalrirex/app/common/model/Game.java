/*
 * Serializable bean holding a guessing-game title and link, filled either by the two-argument
 * constructor or by the setters.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 竞猜的实体Bean
 */
public class Game implements Serializable{

	private static final long serialVersionUID = 1L;

	/** 竞猜的标题**/
	private String title;
	
	/** 竞猜的的地址 **/
	private String url;

	public Game() {
		super();
	}

	/**
	 * Getters pass through HashUtils.safeString; toString shows the raw fields.
	 */
	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public String getUrl() {
		return HashUtils.safeString(url);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "Game [title=" + title + ", url=" + url + "]";
	}

	public Game(String title, String url) {
		super();
		this.title = title;
		this.url = url;
	}

	/**
	 * Instance accessor for the class constant, so it returns 1 for every object.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
