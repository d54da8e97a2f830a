/*
 * Holds paging numbers for one result page: nowpage, page, pagesize, count, pages and a next-page
 * flag. Each value is set independently, and none is computed from another.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * [分页信息]
 */
public class Pagebar implements Serializable {

	private static final long serialVersionUID = 1L;
	private int nowpage;
	private int page;
	private int pagesize;
	private int count;
	private int pages;
	/**
	 * Not derived from nowpage and pages. It stays false unless a caller sets it.
	 */
	private boolean hasNextPage;//是否有下一页
	public Pagebar(){
	}
	public int getCount() {
		return count;
	}
	public int getNowpage() {
		return nowpage;
	}
	public int getPage() {
		return page;
	}
	public int getPages() {
		return pages;
	}
	public int getPagesize() {
		return pagesize;
	}
	public boolean isHasNextPage() {
		return hasNextPage;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setHasNextPage(boolean hasNextPage) {
		this.hasNextPage = hasNextPage;
	}
	public void setNowpage(int nowpage) {
		this.nowpage = nowpage;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}


	/**
	 * Leaves out page and hasNextPage, so two Pagebars that differ only in those fields print the
	 * same text.
	 */
	@Override
	public String toString() {
		return "Pagebar [nowpage=" + nowpage + ", pagesize=" + pagesize + ", count=" + count + ", pages=" + pages + "]";
	}

	/**
	 * Returns the constant 1 for every instance.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
