package com.jalrirex.app.common.model.response;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * The getters pass each field through HashUtils.safeString, but toString prints the raw fields.
 * The fields are package-private, so code in this package can read them without that handling.
 */
public class TodayNews implements Serializable{

    String id;
    String catid;
    String title;

    public String getCatid() {
        return HashUtils.safeString(catid);
    }

    public String getId() {
        return HashUtils.safeString(id);
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TodayNews{" +
                "id='" + id + '\'' +
                ", catid='" + catid + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
