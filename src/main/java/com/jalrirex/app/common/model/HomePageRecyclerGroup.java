/*
 * Holds the data for one list group: title, icon, "more" text, a switch type and value, and an
 * index class string. Every getter returns its field through HashUtils.safeString, while setters
 * store values unchanged, so the raw field may differ from what a getter gives back.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

public class HomePageRecyclerGroup extends BaseBean {

    private String title;
    private String icon;
    private String more_text;
    /**
     * switch_type and switch_value are kept as a pair of Strings; nothing here checks that they
     * agree.
     */
    private String switch_type;
    private String switch_value;
    private String app_index_class;

    public String getApp_index_class() {
        return HashUtils.safeString(app_index_class);
    }

    public String getIcon() {
        return HashUtils.safeString(icon);
    }

    public String getMore_text() {
        return HashUtils.safeString(more_text);
    }

    public String getSwitch_type() {
        return HashUtils.safeString(switch_type);
    }

    public String getSwitch_value() {
        return HashUtils.safeString(switch_value);
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    public void setApp_index_class(String app_index_class) {
        this.app_index_class = app_index_class;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMore_text(String more_text) {
        this.more_text = more_text;
    }

    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }

    public void setSwitch_value(String switch_value) {
        this.switch_value = switch_value;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
