/*
 * Describes the paging of a list response as independent fields with getters, setters and a
 * toString. No field is computed from another, so whoever fills them is responsible for keeping
 * them consistent.
 */
package com.jalrirex.gov.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 政务分页描述
 */
public class GovPagingBean extends BaseBean {

    /**
     * totals and count, page and nowpage, and totalPages and pages cover similar ground, and
     * nothing keeps each pair in step. Read whichever field of a pair the source actually fills.
     */
    private int totals;//获取到的数据结果总数

    private int pagesize;//每页条数

    private int page;//当前页数

    private int previousPage;//上一页页码

    private int nextPage;//下一页页码

    private int totalPages;//共几页

    /**
     * hasNextPage is stored, not derived. With page 3 and totalPages 3 it still holds whatever was
     * last set, which is false by default.
     */
    private boolean hasNextPage;//是否还有下一页  true：有,false：没有

    private int count;//个数

    /**
     * Every int starts at 0, so an unset page number reads 0, not 1.
     */
    private int nowpage;//当前第几页

    private int pages;//共几页

    public int getCount() {
        return count;
    }

    public int getNextPage() {
        return nextPage;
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

    public int getPreviousPage() {
        return previousPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotals() {
        return totals;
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

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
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

    public void setPreviousPage(int previousPage) {
        this.previousPage = previousPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    @Override
    public String toString() {
        // All values are printed unquoted. An instance that was never filled shows zeros and
        // hasNextPage=false.
        return "GovPagingBean{" +
                "totals=" + totals +
                ", pagesize=" + pagesize +
                ", page=" + page +
                ", previousPage=" + previousPage +
                ", nextPage=" + nextPage +
                ", totalPages=" + totalPages +
                ", hasNextPage=" + hasNextPage +
                ", count=" + count +
                ", nowpage=" + nowpage +
                ", pages=" + pages +
                '}';
    }
}
