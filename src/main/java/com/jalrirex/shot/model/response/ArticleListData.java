/*
 * Serializable response payload that pairs a list of type beans with a pagebar. It is built either
 * empty and then filled by setters, or all at once by the two-argument constructor.
 */
package com.jalrirex.shot.model.response;

import com.jalrirex.app.common.model.Pagebar;
import com.jalrirex.shot.model.ReadilyShootTypeBean;

import java.io.Serializable;
import java.util.List;

public class ArticleListData implements Serializable {

    /**
     * Fixed at 1 so that serialized forms stay compatible while the class shape stays the same;
     * getSerialversionuid returns this value.
     */
    private static final long serialVersionUID = 1L;
    private List<ReadilyShootTypeBean> lists;
    private Pagebar pagebar;



    public ArticleListData() {
    }

    public List<ReadilyShootTypeBean> getLists() {
        return lists;
    }

    public Pagebar getPagebar() {
        return this.pagebar;
    }

    public void setLists(List<ReadilyShootTypeBean> lists) {
        this.lists = lists;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    public ArticleListData(List<ReadilyShootTypeBean> lists, Pagebar pagebar) {
        this.lists = lists;
        this.pagebar = pagebar;
    }

    public long getSerialversionuid() {

        return serialVersionUID;
    }

    @Override
    public String toString() {
        // Both parts are printed through their own toString, and a null one appears as "null".
        return "ArticleListData{" +
                "lists=" + lists +
                ", pagebar=" + pagebar +
                '}';
    }
}
