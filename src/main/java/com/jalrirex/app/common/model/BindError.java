/*
 * Carries the act, title and message of a binding error. Getters pass each field through
 * HashUtils.safeString, while toString prints the raw fields, so an unset one appears as null
 * there.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class BindError implements Serializable{
	private String act,title,msg;
	
	public String getAct() {
		return HashUtils.safeString(act);
	}
	public String getMsg() {
		return HashUtils.safeString(msg);
	}
	public String getTitle() {
		return HashUtils.safeString(title);
	}
	public void setAct(String act) {
		this.act = act;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "BindError{" +
				"act='" + act + '\'' +
				", title='" + title + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
