/*
 * Holds alt text, image URL and link URL strings; getters pass each through HashUtils.safeString,
 * and setters store values as given.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so Java derives one from the class
 * shape, and changing the class can stop older serialized copies from being read.
 */
public class AdvertisingData implements Serializable{

    private String alt;
    private String imageurl;
    private String linkurl;

    public String getAlt() {
        return HashUtils.safeString(alt);
    }

    public String getImageurl() {
        return HashUtils.safeString(imageurl);
    }

    public String getLinkurl() {
        return HashUtils.safeString(linkurl);
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    @Override
    public String toString() {
        return "AdvertisingData{" +
                "alt='" + alt + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", linkurl='" + linkurl + '\'' +
                '}';
    }
}
