package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

@SuppressWarnings("serial")
public class FollowEntity{
	
	/** 是否关注状态 **/
	private boolean is_follow;
	
	/** 返回消息 **/
	private String message;

	/**
	 * The getter passes message through HashUtils.safeString, while toString prints the raw field.
	 */
	public String getMessage() {
		return HashUtils.safeString(message);
	}

	public boolean isIs_follow() {
		return is_follow;
	}

	public void setIs_follow(boolean is_follow) {
		this.is_follow = is_follow;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public String toString() {
		return "FollowEntity{" +
				"is_follow=" + is_follow +
				", message='" + message + '\'' +
				'}';
	}
}
