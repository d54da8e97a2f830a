/*
 * Serializable paging state that keeps several fields for the same idea: page and nowpage both
 * hold the current page, totalPages and pages the page count, and totalRecords, count and totals
 * the record count. Each setter writes only its own field, so nothing keeps these groups in step.
 * Nothing here computes previousPage, nextPage or hasNextPage either, so whoever fills the bean
 * must set every field its readers use.
 */
package com.jalrirex.app.base.model.template;

import java.io.Serializable;

public class PagingBean implements Serializable {

    private int pagesize;// 每页显示条数
    private int page;// 当前页
    private int previousPage;// 上一页
    private int nextPage;// 下一页
    private int totalPages;// 总页数
    private int totalRecords;// 总条数
    private boolean hasNextPage;// 有没有下一页
    private int totals;// 总数
    private int pages;// 总页数
    private int nowpage;// 当前页
    private int count;// 总条数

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

    public int getTotalRecords() {
        return totalRecords;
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

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    @Override
    public String toString() {
        // Prints pagesize, page, previousPage, nextPage, totalPages, totalRecords, hasNextPage and
        // totals only. A bean filled only through setPages, setNowpage and setCount shows the
        // matching printed values as 0, the int default.
        return "PagingBean{" +
                "pagesize=" + pagesize +
                ", page=" + page +
                ", previousPage=" + previousPage +
                ", nextPage=" + nextPage +
                ", totalPages=" + totalPages +
                ", totalRecords=" + totalRecords +
                ", hasNextPage=" + hasNextPage +
                ", totals=" + totals +
                '}';
    }
}
