/*
 * Carries one page of content results: the list of content beans together with the paging data
 * returned with it. Both start as null.
 */
package com.jalrirex.gov.model;

import java.util.List;

/**
 * 政务内容列表数据
 */
public class GovAffairContentListDataBean extends GovBaseBean {

    /**
     * The list is kept by reference, and getLists returns that same list, so changes made through
     * the returned list show here too.
     */
    private List<GovAffairContentBean> lists;//数据列表

    private GovPagingBean pagebar;//分页信息描述数据

    public List<GovAffairContentBean> getLists() {
        return lists;
    }

    public GovPagingBean getPagebar() {
        return pagebar;
    }

    public void setLists(List<GovAffairContentBean> lists) {
        this.lists = lists;
    }

    public void setPagebar(GovPagingBean pagebar) {
        this.pagebar = pagebar;
    }

    @Override
    public String toString() {
        return "GovAffairContentListDataBean{" +
                "lists=" + lists +
                ", pagebar=" + pagebar +
                '}';
    }
}
