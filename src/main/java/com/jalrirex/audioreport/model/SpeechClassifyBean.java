/*
 * Holds one classification entry with a title, a value, a type and an integer default flag.
 */
package com.jalrirex.audioreport.model;

import com.jalrirex.app.base.model.BaseBean;

public class SpeechClassifyBean extends BaseBean {
    private String title;
    private String value;
    private String type;
    private int isDefault;

    /**
     * The default flag is an int, not a boolean, and its getter and setter use the name Is_default
     * rather than the field name isDefault.
     */
    public int getIs_default() {
        return isDefault;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setIs_default(int is_default) {
        this.isDefault = is_default;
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
}
