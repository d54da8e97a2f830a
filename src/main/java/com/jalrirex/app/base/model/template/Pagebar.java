/*
 * Serializable paging summary holding the current page, page count, page size, total item count
 * and a next-page flag, each set and read on its own with no derivation between them.
 */
package com.jalrirex.app.base.model.template;

import java.io.Serializable;

public class Pagebar implements Serializable {

	private static final long serialVersionUID = 1L;

	private int nowpage;
	private int pages;
	private boolean hasNextPage;
	private int count;
	private int pagesize;
	public int getCount() {
		return count;
	}
	public int getNowpage() {
		return nowpage;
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
	public void setPages(int pages) {
		this.pages = pages;
	}
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
	@Override
	public String toString() {
		// Prints page, size, count and page count, leaving out hasNextPage.
		return "Pagebar [nowpage=" + nowpage + ", pagesize=" + pagesize
				+ ", count=" + count + ", pages=" + pages + "]";
	}

	/**
	 * Returns the class's fixed serialVersionUID, which is 1.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
