/*
 * Model for a jump target: a type string with known prefixes stripped on read, a value string
 * whose parts are separated by ";;", and int flags for login, permission and check. The
 * Android-specific value overrides the plain one whenever it is non-empty.
 */
package com.jalrirex.app.base.model;

import core.util.base.ObjectUtils;

public class JumpModel extends BaseBean {

	/** 跳转值
     **/
	private String switch_value_android,switch_value;//如果switch_value_android不为空，使用switch_value_android，否则用switch_value
    /** 是否需要登录
     **/
	private int login;
    /** 是否需要拥有权限
     **/
	private int auth;
    /** 是否验证
     **/
	private int check;
	
	private String switch_type;
	public int getAuth() {
		return auth;
	}
	public int getCheck() {
		return check;
	}
	
	/**
	 * With no ";;" present, split returns the whole string, so "page" gives "page" and "a;;b;;c"
	 * gives "a".
	 */
	public String getFirstValue(){
		String vals = getSwitch_value_android();
		if(ObjectUtils.isNotEmpty(vals))
			return vals.split(";;")[0];
		return "";
	}
	public int getLogin() {
		return login;
	}
	
	public String getSwitch_type() {
		// The getter rewrites the stored field, removing every occurrence of each prefix, so
		// "rmt_news" becomes "news" from then on.
		if(ObjectUtils.isNotEmpty(switch_type)){
			if(switch_type.contains("official_account_"))
				switch_type=switch_type.replace("official_account_", "");
			if(switch_type.contains("rmt_"))
				switch_type=switch_type.replace("rmt_", "");
		}
		return switch_type;
	}
	public String getSwitch_value() {
		return getSwitch_value_android();
	}
	public String getSwitch_value_android() {
		if(ObjectUtils.isNotEmpty(switch_value_android))
			return switch_value_android;
		return switch_value;
	}
	public String getSecondValue(){
		String vals = getSwitch_value_android();
		if(ObjectUtils.isNotEmpty(vals)){
			String[] temp = vals.split(";;");
			if(temp.length>1)
			  return temp[1];
		}
		return "";
	}
	public String getThirdValue(){
		String vals = getSwitch_value_android();
		if(ObjectUtils.isNotEmpty(vals)){
			String[] temp = vals.split(";;");
			if(temp.length>2)
			  return temp[2];
		}
		return "";
	}
	
	/**
	 * Returns null rather than an empty array when no value is set.
	 */
	public String[] getValues(){
		String vals = getSwitch_value_android();
		if(ObjectUtils.isNotEmpty(vals)){
			return vals.split(";;");
		}
		return null;
	}
	public void setAuth(int auth) {
		this.auth = auth;
	}
	public void setCheck(int check) {
		this.check = check;
	}
	public void setLogin(int login) {
		this.login = login;
	}
	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}
	public void setSwitch_value(String switch_value) {
		// Both fields are overwritten, so a distinct Android value must be set after this call to
		// survive.
		this.switch_value = switch_value;
		this.switch_value_android = switch_value;
	}
	public void setSwitch_value_android(String switch_value_android) {
		this.switch_value_android = switch_value_android;
	}
	
	
	@Override
	public String toString() {
		// Prints the stored switch_type, which is stripped only if getSwitch_type has already run.
		return "JumpModel{" +
				"switch_type='" + switch_type + '\'' +
				", switch_value_android='" + switch_value_android + '\'' +
				", login='" + login + '\'' +
				", auth='" + auth + '\'' +
				", check='" + check + '\'' +
				'}';
	}
}
