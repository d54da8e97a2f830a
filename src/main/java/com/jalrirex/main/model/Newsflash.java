package com.jalrirex.main.model;

import core.util.base.HashUtils;

import com.jalrirex.app.common.model.ContentStruct;

import java.io.Serializable;
import java.util.List;

/**
 * 快讯model
 */
public class Newsflash implements Serializable {

    /**
     * Getters return title and icon passed through HashUtils.safeString, while toString prints the raw
     * fields.
     */
    private String title;   // 标题
    private String icon;    // 图标
    /**
     * Stays null until setLists is called, and the getter returns the same list reference.
     */
    private List<ContentStruct> lists;  //快讯集合

    /**
     * 获取标题
     *
     * @return the title
     */
    public String getTitle() {
        // Returns the formatted value instead of the stored field.
        return HashUtils.safeString(title);
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取图标
     *
     * @return the icon
     */
    public String getIcon() {
        return HashUtils.safeString(icon);
    }

    /**
     * Sets icon.
     *
     * @param icon the icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Gets lists.
     *
     * @return the lists
     */
    public List<ContentStruct> getLists() {
        return lists;
    }

    /**
     * Sets lists.
     *
     * @param lists the lists
     */
    public void setLists(List<ContentStruct> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "Newsflash{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", lists=" + lists +
                '}';
    }
}
