/*
 * Wraps one page of TipsterDetail results with its Pagebar, the current CategoryStruct and an id.
 * Both constructors call the BaseBean constructor, and the three-argument one leaves id null.
 */
package com.jalrirex.app.common.model.tipster.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.util.List;

public class TipsterListData extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Stored and returned by reference, so edits made through getLists change this object.
     */
    private List<TipsterDetail> lists;

    private Pagebar pagebar;

    private CategoryStruct nowcat;
    private String id;
    public TipsterListData() {
        super();
    }

    public String getId() {
        return id;
    }

    public List<TipsterDetail> getLists() {
        return lists;
    }

    public CategoryStruct getNowcat() {
        return nowcat;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLists(List<TipsterDetail> lists) {
        this.lists = lists;
    }

    public void setNowcat(CategoryStruct nowcat) {
        this.nowcat = nowcat;
    }


    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    /**
     * Labels itself ConListData and leaves out id, so two objects that differ only in id print the
     * same.
     */
    @Override
    public String toString() {
        return "ConListData [lists=" + lists + ", pagebar=" + pagebar
                + ", nowcat=" + nowcat + "]";
    }

    public TipsterListData(List<TipsterDetail> lists, Pagebar pagebar,
                        CategoryStruct nowcat) {
        super();
        this.lists = lists;
        this.pagebar = pagebar;
        this.nowcat = nowcat;
    }

    /**
     * Returns the class constant 1L through an instance method; it reads no per-object state.
     */
    public long getSerialversionuid() {
        return serialVersionUID;
    }

}
