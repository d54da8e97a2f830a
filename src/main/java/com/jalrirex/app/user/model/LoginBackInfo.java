/*
 * Bean extending BaseBean that carries a login check's status, message and image code. Getters
 * wrap each field in HashUtils.safeString, while the setters and both constructors store values
 * unchanged.
 */
package com.jalrirex.app.user.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

public class LoginBackInfo extends BaseBean {
	
	/**
	 * 验证状态
	 */
	private String status;
	/**
	 * 提示信息
	 */
	private String message;

	private String imageCode;
	
	
	 public LoginBackInfo(){
	    }
	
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
	
	/**
	 * Reads the raw fields rather than the getters, so an unset value prints as null.
	 */
	public String toString() {
		return "LoginBackInfo [status=" + this.status + ", message="
				+ this.message + ", imageCode=" + this.imageCode + "]";
	}

	/**
	 * Stores the three values as given, nulls included. Only the getters apply HashUtils.safeString.
	 */
	public LoginBackInfo(String status, String message, String imageCode ) {
		super();
		this.status = status;
		this.message = message;
		this.imageCode= imageCode;
	}
}
