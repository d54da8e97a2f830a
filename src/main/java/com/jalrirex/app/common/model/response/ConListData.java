/*
 * Holds a page of ContentStruct items, its Pagebar and the CategoryStruct in nowcat. It is built
 * either empty and filled by setters, or all at once through the three-argument constructor. No
 * field is checked, so any of them may be null.
 */
package com.jalrirex.app.common.model.response;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.util.List;

/**
 * 内容列表
 */
public class ConListData extends BaseBean
{
    private static final long serialVersionUID = 1L;

    private List<ContentStruct> lists;

    private Pagebar pagebar;

    private CategoryStruct nowcat;

    /**
     * The no-argument form leaves lists, pagebar and nowcat null until the setters run.
     */
    public ConListData()
    {
    }

    public List<ContentStruct> getLists()
    {
        return lists;
    }

    public CategoryStruct getNowcat()
    {
        return nowcat;
    }

    public Pagebar getPagebar()
    {
        return pagebar;
    }

    public void setLists(List<ContentStruct> lists)
    {
        this.lists = lists;
    }

    public void setNowcat(CategoryStruct nowcat)
    {
        this.nowcat = nowcat;
    }

    public void setPagebar(Pagebar pagebar)
    {
        this.pagebar = pagebar;
    }

    @Override
    public String toString()
    {
        return "ConListData [lists=" + lists + ", pagebar=" + pagebar + ", nowcat=" + nowcat + "]";
    }

    /**
     * Takes the three values in field order and stores each reference directly.
     */
    public ConListData(List<ContentStruct> lists, Pagebar pagebar, CategoryStruct nowcat)
    {
        super();
        this.lists = lists;
        this.pagebar = pagebar;
        this.nowcat = nowcat;
    }

    /**
     * Returns the fixed serialVersionUID of 1, the version tag Java serialization compares when
     * reading a stored object back.
     */
    public long getSerialversionuid()
    {
        return serialVersionUID;
    }
}
