/*
 * Holds four strings (type, title, icon, value), where title, icon and value may each pack several
 * items joined by ";;". The array getters split those items on demand, and the plain getters pass
 * each field through HashUtils.safeString. Setters store values as given.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

import java.io.Serializable;
import java.util.Arrays;

public class ActionMenuStruct implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 功能类型
     */
    private String type;
    /**
     * 标题
     */
    private String title;
    /**
     * 图标
     */
    private String icon;
    /**
     * 功能映射的值
     */
    private String value;


    private String[] iconsArray;
    private String[] valueArray;
    private String[] titleArray;

    public String getIcon() {
        return HashUtils.safeString(icon);
    }

    public String[] getIconsArray() {
        // Splits afresh on each call and stores nothing. String.split treats ";;" as a regex that
        // matches itself, so "a;;b;;" gives ["a", "b"] because the trailing empty piece is
        // dropped, and "a;;;;b" gives ["a", "", "b"]. When isNotEmpty fails, the result is null
        // rather than an empty array.
        return ObjectUtils
                .isNotEmpty(icon) ? icon.split(";;")
                : null;
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    public String[] getTitleArray() {
        return ObjectUtils
                .isNotEmpty(title) ? title.split(";;")
                : null;
    }

    public String getType() {
        return HashUtils.safeString(type);
    }

    public String getValue() {
        return HashUtils.safeString(value);
    }

    public String[] getValueArray() {
        return ObjectUtils
                .isNotEmpty(value) ? value.split(";;")
                : null;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so it bypasses both HashUtils.safeString and the splitting that the
        // getters apply.
        return "ActionMenuStruct [iconsArray=" + Arrays.toString(iconsArray) + ", valueArray="
                + Arrays.toString(valueArray) + ", titleArray=" + Arrays.toString(titleArray)
                + ", type=" + type + ", title=" + title + ", icon=" + icon + ", value=" + value
                + "]";
    }

    public long getSerialversionuid() {
        return serialVersionUID;
    }

}
