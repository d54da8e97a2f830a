/*
 * Data holder for a named group with an id, a selection flag and a list of ReadilyShootTypeBean
 * children; only accessors, no logic.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

import java.util.List;

/**
 * 栏目分组（全部栏目页左侧列表，及右侧列表的分组标题）
 */
@SuppressWarnings("serial")
public class ChannelGroupBean extends BaseEntity {

    private String id;
    private String name;
    /**
     * False until set; nothing here keeps the flag exclusive among groups.
     */
    private boolean selected;
    /**
     * The setter stores the given list reference and the getter returns it as is, null until set.
     */
    private List<ReadilyShootTypeBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ReadilyShootTypeBean> getChildren() {
        return children;
    }

    public void setChildren(List<ReadilyShootTypeBean> children) {
        this.children = children;
    }
}
