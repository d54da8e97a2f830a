/*
 * Holds one page of list data sent back with a reply. The items sit in both data and list, beside
 * page counters, a result code, a state flag and fields inherited from ObjResult. Each field is
 * set and read on its own through plain accessors. Nothing here works out pages from total and
 * size, so whoever fills the object must keep them consistent.
 */
package com.jalrirex.app.base.model.template;

import java.util.List;

public class ListResult<T> extends ObjResult {

	/**
	 * 列表返回结果
	 */
	private List<T> data;
	private List<T> list;
	private Integer nowpage;
	private Integer pages;
	private int result;
	private Integer size;
	private boolean state;
	private Integer total;
	/** Paging of list replies that page (the points details). */
	private Pagebar paging;

	public List<T> getData() {
		return data;
	}

	public List<T> getList() {
		return list;
	}

	public Integer getNowpage() {
		return nowpage;
	}

	public Integer getPages() {
		return pages;
	}

	public int getResult() {
		return result;
	}

	public Integer getSize() {
		return size;
	}

	public Integer getTotal() {
		return total;
	}

	public boolean isState() {
		return state;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public void setNowpage(Integer nowpage) {
		this.nowpage = nowpage;
	}

	public void setPages(Integer pages) {
		this.pages = pages;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Pagebar getPaging() {
		return paging;
	}

	@Override
	public String toString() {
		// Prints only list and the four paging counters, so data, result, state and paging never
		// show up in log lines.
		return "ListResult [list=" + list + ", total=" + total + ", size="
				+ size + ", nowpage=" + nowpage + ", pages=" + pages + "]";
	}

}
