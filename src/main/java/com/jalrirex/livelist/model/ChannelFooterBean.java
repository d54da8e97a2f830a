/*
 * Model for a channel footer entry holding a category name, a category id and a status flag, with
 * plain getters and setters and a field-by-field toString.
 */
package com.jalrirex.livelist.model;

import com.jalrirex.app.base.model.BaseBean;

public class ChannelFooterBean extends BaseBean {

    /**
     * Intended values for status; the setter does not check them, and a new bean starts at 0,
     * which matches neither constant.
     */
    public static final int STATUS_EXPAND = 1;
    public static final int STATUS_CONTRACT = 2;

    private String catName;
    private String catId;
    private int status;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public int getStatus() {
        return status;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ChannelFooterBean{" +
                "catName='" + catName + '\'' +
                ", catId='" + catId + '\'' +
                ", status=" + status +
                '}';
    }
}
