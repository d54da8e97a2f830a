/*
 * Extends ObjResult with a caller-typed list of T and a Nowcat value. Both are kept as given
 * references, and toString reports only the list.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.template.ObjResult;

import java.util.List;

public class CommonResult<T> extends ObjResult {
	private static final long serialVersionUID = 1L;
	private List<T> lists;
	private Nowcat nowcat;
	public List<T> getLists() {
		return lists;
	}
	public Nowcat getNowcat() {
		return nowcat;
	}
	public void setLists(List<T> lists) {
		this.lists = lists;
	}
	public void setNowcat(Nowcat nowcat) {
		this.nowcat = nowcat;
	}
	@Override
	public String toString() {
		return "CommonResult{" +
				"lists=" + lists +
				'}';
	}
}
