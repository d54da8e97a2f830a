/*
 * Carries one page of content items in lists together with its Pagebar. Plain accessors store and
 * return both references as given, with no checks or copies.
 */
package com.jalrirex.app.common.model.response;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.io.Serializable;
import java.util.List;

public class ActivityLiveResponse implements Serializable
{
    private List<ContentStruct> lists;

    private Pagebar pagebar;

    public List<ContentStruct> getLists()
    {
        return lists;
    }

    public Pagebar getPagebar()
    {
        return pagebar;
    }

    public void setLists(List<ContentStruct> lists)
    {
        this.lists = lists;
    }

    public void setPagebar(Pagebar pagebar)
    {
        this.pagebar = pagebar;
    }
}
