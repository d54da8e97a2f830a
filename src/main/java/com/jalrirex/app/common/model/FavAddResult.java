/*
 * Holds a favorite-state code, a news type and a message, serializable under a fixed id of 1L.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class FavAddResult implements Serializable {
	/**
	 * getSerialversionuid below exposes this same value through an instance method.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * ifinfavorite 当前收藏的状态：1表示在收藏，0表示没有收藏
	 */
	private String ifinfavorite;
	/**
	 * 新闻类型
	 */
	private String type;
	/**
	 * 消息
	 */
	private String message;
	
	/**
	 * All three getters return HashUtils.safeString of the field, while toString prints the raw stored
	 * values.
	 */
	public String getIfinfavorite() {
		return HashUtils.safeString(ifinfavorite);
	}
	public String getMessage() {
		return HashUtils.safeString(message);
	}
	public String getType() {
		return HashUtils.safeString(type);
	}
	/**
	 * The setters accept any string, and nothing limits ifinfavorite to the "1" and "0" values its
	 * field comment lists.
	 */
	public void setIfinfavorite(String ifinfavorite) {
		this.ifinfavorite = ifinfavorite;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "FavAddResult [ifinfavorite=" + ifinfavorite + ", type=" + type + ", message=" + message + "]";
	}
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
