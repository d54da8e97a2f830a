/*
 * Carries login, like and follow-list data in one event object. Each field is set on its own, and
 * no field is checked against another.
 */
package com.jalrirex.app.common.model;

import java.util.List;

public class MessageEvent {
	//登录消息
	private int login = -1;
	//评论点赞
	private boolean isZan;
	private String id;
	private int zanNum;
	/**
	 * Starts null. No empty list is created, so readers of getBeans must handle null.
	 */
	private List<FollowBean> beans;


	public List<FollowBean> getBeans() {
		return beans;
	}

	public void setBeans(List<FollowBean> beans) {
		this.beans = beans;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns -1 when setLogin was never called, because of the field's initial value. A caller
	 * cannot tell that case from an explicit setLogin(-1).
	 */
	public int getLogin() {
		return login;
	}

	public int getZanNum() {
		return zanNum;
	}

	public boolean isZan() {
		return isZan;
	}

	public void setZan(boolean isZan) {
		this.isZan = isZan;
	}

	public void setZanNum(int zanNum) {
		this.zanNum = zanNum;
	}

	public void setLogin(int login) {
		this.login = login;
	}
}
