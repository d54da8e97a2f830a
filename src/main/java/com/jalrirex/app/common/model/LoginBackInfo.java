package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Getters pass each field through HashUtils.safeString, while setters store raw values and toString
 * prints them raw, so logged text can differ from what the getters return.
 */
public class LoginBackInfo implements Serializable {

	private String status;
	private String message;
	private String imageCode;

	public LoginBackInfo(){}
	public String getImageCode() {
		return HashUtils.safeString(imageCode);
	}

	public String getMessage() {
		return HashUtils.safeString(message);
	}

	public String getStatus() {
		return HashUtils.safeString(status);
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "LoginBackInfo [status=" + status + ", message=" + message
				+ ", imageCode=" + imageCode + "]";
	}
	public LoginBackInfo(String status, String message, String imageCode) {
		super();
		this.status = status;
		this.message = message;
		this.imageCode = imageCode;
	}
	
	

}
