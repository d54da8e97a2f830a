/*
 * Pairs a list of ContentStruct items with a Pagebar, both stored and returned as the given
 * references. toString also prints the serialVersionUID constant.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

public class ContentListResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * "lists":内容列表
	 */
	private List<ContentStruct> lists;

	/**
	 * pagebar :分页内容
	 */
	private Pagebar pagebar;

	public List<ContentStruct> getLists() {
		return lists;
	}

	public Pagebar getPagebar() {
		return pagebar;
	}

	public void setLists(List<ContentStruct> lists) {
		this.lists = lists;
	}

	public void setPagebar(Pagebar pagebar) {
		this.pagebar = pagebar;
	}

	@Override
	public String toString() {
		return "ContentListResult{" +
				"lists=" + lists +
				", serialVersionUID=" + serialVersionUID +
				", pagebar=" + pagebar +
				'}';
	}

	/**
	 * Instance getter for the fixed serialization id.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
