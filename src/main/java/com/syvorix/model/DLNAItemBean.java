package com.syvorix.model;

import java.io.Serializable;

/**
 * A selectable entry of the cast media: a definition (QualityBean) or an episode (SeriesBean),
 * with its name, number and url.
 */
public class DLNAItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    private String num;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
