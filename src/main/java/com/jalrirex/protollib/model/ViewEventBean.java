/*
 * Serializable record of a page view: the page title, the current and referrer pages, a push flag,
 * the time spent on the page, segmentation and a visit value. All seven fields are Strings with
 * plain getters and setters, so any numeric or boolean meaning is left to callers. toString prints
 * them in declaration order.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 页面事件
 *
 */
public class ViewEventBean implements Serializable {
    /**
     * A fixed value keeps deserialization matching on 1L instead of a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private String page_title;
    private String current_page;
    private String referrer_page;
    /**
     * The push flag is kept as text, as in MediaViewEventBean.
     */
    private String is_push;
    private String duration;//本页浏览时长
    private String segmentation;
    private String visit;

    public String getCurrent_page() {
        return current_page;
    }

    public String getDuration() {
        return duration;
    }

    public String getIs_push() {
        return is_push;
    }

    public String getPage_title() {
        return page_title;
    }

    public String getReferrer_page() {
        return referrer_page;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public String getVisit() {
        return visit;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public void setReferrer_page(String referrer_page) {
        this.referrer_page = referrer_page;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    @Override
    public String toString() {
        // Null values appear as 'null' inside the quotes.
        return "ViewEventBean{" +
                "page_title='" + page_title + '\'' +
                ", current_page='" + current_page + '\'' +
                ", referrer_page='" + referrer_page + '\'' +
                ", is_push='" + is_push + '\'' +
                ", duration='" + duration + '\'' +
                ", segmentation='" + segmentation + '\'' +
                ", visit='" + visit + '\'' +
                '}';
    }
}
