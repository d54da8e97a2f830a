/*
 * One extra camera feed of a live item: a title, a thumbnail and stream links for Android and iOS
 * in plain, S and HD variants. Every getter returns its field as stored, with no
 * HashUtils.safeString, so unset links come back as null.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

public class GraphicVideoLiveCamera extends BaseBean {
    /**
     * Declared before the accessors, while the other seven fields follow them; the order changes
     * nothing at run time.
     */
    private String ios_url;

    /**
     * No fallback links the variants: reading an HD link that was never set gives null even if the
     * plain link is present.
     */
    public String getAndroid_HDlive_url() {
        return android_HDlive_url;
    }

    public String getAndroid_Slive_url() {
        return android_Slive_url;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getIos_HDlive_url() {
        return ios_HDlive_url;
    }

    public String getIos_Slive_url() {
        return ios_Slive_url;
    }

    public String getIos_url() {
        return ios_url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setAndroid_HDlive_url(String android_HDlive_url) {
        this.android_HDlive_url = android_HDlive_url;
    }

    public void setAndroid_Slive_url(String android_Slive_url) {
        this.android_Slive_url = android_Slive_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setIos_HDlive_url(String ios_HDlive_url) {
        this.ios_HDlive_url = ios_HDlive_url;
    }

    public void setIos_Slive_url(String ios_Slive_url) {
        this.ios_Slive_url = ios_Slive_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String android_Slive_url;
    private String android_url;
    private String android_HDlive_url;
    private String ios_Slive_url;
    private String ios_HDlive_url;
    private String thumb;
    private String title;

    @Override
    public String toString() {
        // Prints all eight fields, with the iOS and Android links interleaved by variant.
        return "GraphicVideoLiveCamera{" +
                "ios_url='" + ios_url + '\'' +
                ", android_url='" + android_url + '\'' +
                ", ios_Slive_url='" + ios_Slive_url + '\'' +
                ", android_Slive_url='" + android_Slive_url + '\'' +
                ", ios_HDlive_url='" + ios_HDlive_url + '\'' +
                ", android_HDlive_url='" + android_HDlive_url + '\'' +
                ", thumb='" + thumb + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
