/*
 * Holds a message and a way string from a redemption. The getters pass each through
 * HashUtils.safeString, while toString and the public fields give the raw values.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

public class ConversionResult {
    /** 消息*/
	public String message;
	/** 兑换方式*/
	public String way;
	
	public String getMessage() {
		return HashUtils.safeString(message);
	}
	public String getWay() {
		return HashUtils.safeString(way);
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setWay(String way) {
		this.way = way;
	}
	@Override
	public String toString() {
		return "ConversionResult [message=" + message + ", way=" + way + "]";
	}
	
}
