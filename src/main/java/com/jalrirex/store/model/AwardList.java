/*
 * Serializable holder for one page of award results: a list of AwardStruct items and the Pagebar
 * that comes with them. AwardApi uses it as the data type of its record and exchange-list
 * responses. toString prints both fields.
 */
package com.jalrirex.store.model;

import com.jalrirex.app.common.model.AwardStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.io.Serializable;
import java.util.List;

public class AwardList implements Serializable {
    private List<AwardStruct> lists;
    private Pagebar pagebar;

    public List<AwardStruct> getLists() {
        return lists;
    }

    public void setLists(List<AwardStruct> lists) {
        this.lists = lists;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    @Override
    public String toString() {
        return "AwardList{" +
                "lists=" + lists +
                ", pagebar=" + pagebar +
                '}';
    }
}
