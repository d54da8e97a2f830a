/*
 * Serializable holder for one page of GraphicVideoLiveStroeStruct items, exposed and printed as a
 * single list.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 图文视频分页实体类
 */
@SuppressWarnings("serial")
public class GraphicVideoLiveStoreList implements Serializable {

    private List<GraphicVideoLiveStroeStruct> lists;

    /**
     * Returns the stored list itself, or null if setLists was never called.
     */
    public List<GraphicVideoLiveStroeStruct> getLists() {
        return lists;
    }

    public void setLists(List<GraphicVideoLiveStroeStruct> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "GraphicVideoLiveStoreList{" +
                "lists=" + lists +
                '}';
    }
}
