/*
 * Same shape as a content list page, but the items are GraphicVideoLive values. Lists, pagebar and
 * nowcat are set one by one or together through the three-argument constructor, and nothing
 * validates them.
 */
package com.jalrirex.app.common.model.response;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.GraphicVideoLive;
import com.jalrirex.app.common.model.Pagebar;

import java.util.List;

/**
 * 内容列表
 */
public class GraphicListData extends BaseBean
{
    private static final long serialVersionUID = 1L;

    private List<GraphicVideoLive> lists;

    private Pagebar pagebar;

    private CategoryStruct nowcat;

    /**
     * The no-argument form leaves all three fields null until the setters run.
     */
    public GraphicListData()
    {
    }

    public List<GraphicVideoLive> getLists()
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

    public void setLists(List<GraphicVideoLive> lists)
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
     * Stores lists, pagebar and nowcat as passed, so a caller can build a complete page in one
     * step.
     */
    public GraphicListData(List<GraphicVideoLive> lists, Pagebar pagebar, CategoryStruct nowcat)
    {
        super();
        this.lists = lists;
        this.pagebar = pagebar;
        this.nowcat = nowcat;
    }

    /**
     * Returns the constant 1 declared as serialVersionUID; Java serialization compares it when
     * reading a stored GraphicListData back.
     */
    public long getSerialversionuid()
    {
        return serialVersionUID;
    }
}
