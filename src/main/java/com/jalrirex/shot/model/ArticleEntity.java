/*
 * Bundles a list of AticleBean items, a list of channels, a second article list named newArticles
 * and paging data as a BaseEntity. Paging is held twice: once as the boxed counters total, size,
 * nowpage and pages, and once as a Pagebar object. Nothing here keeps those two forms in
 * agreement. Accessors store and return values with no checks.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.util.List;


public class ArticleEntity extends BaseEntity{

    private static final long serialVersionUID = 1L;
    private List<AticleBean> list;
    private List<ReadilyShootTypeBean> channels;
    /**
     * These boxed Integers stay null until set, so callers that unbox them need a null check
     * first.
     */
    private Integer total;
    private Integer size;
    private Integer nowpage;
    private Integer pages;
    private List<AticleBean> newArticles;
    private Pagebar pagebar;

    public List<ReadilyShootTypeBean> getChannels() {
        return channels;
    }

    public List<AticleBean> getList() {
        return list;
    }

    public List<AticleBean> getNewArticles() {
        return newArticles;
    }

    public Integer getNowpage() {
        return nowpage;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public Integer getPages() {
        return pages;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setChannels(List<ReadilyShootTypeBean> channels) {
        this.channels = channels;
    }

    public void setList(List<AticleBean> list) {
        this.list = list;
    }

    public void setNewArticles(List<AticleBean> newArticles) {
        this.newArticles = newArticles;
    }

    public void setNowpage(Integer nowpage) {
        this.nowpage = nowpage;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Includes the constant serialVersionUID, so the output always shows 1 for it.
        return "ArticleEntity{" +
                "serialVersionUID=" + serialVersionUID +
                ", list=" + list +
                ", channels=" + channels +
                ", total=" + total +
                ", size=" + size +
                ", nowpage=" + nowpage +
                ", pages=" + pages +
                ", newArticles=" + newArticles +
                ", pagebar=" + pagebar +
                '}';
    }
}
