/*
 * Pairs a list of CategoryStruct entries with the Pagebar that goes with it. The fields have
 * package access, so classes in this package can read them without the getters. Both start null.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：用户关注
 */

public class MyAttention implements Serializable {
    List<CategoryStruct> lists;
    Pagebar pagebar;

    public List<CategoryStruct> getLists() {
        return lists;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setLists(List<CategoryStruct> lists) {
        this.lists = lists;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    @Override
    public String toString() {
        return "MyAttention{" +
                "lists=" + lists +
                ", pagebar=" + pagebar +
                '}';
    }
}
