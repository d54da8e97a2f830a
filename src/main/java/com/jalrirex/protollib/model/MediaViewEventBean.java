/*
 * Serializable record of a media viewing event: type, title, content and category ids, channel, a
 * push flag, duration and segmentation. Every field, including the push flag and the duration, is
 * held as a String, so callers decide how they are formatted. toString lists all eight fields in
 * declaration order.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 媒体事件
 *
 */
public class MediaViewEventBean implements Serializable {
    /**
     * A fixed value keeps deserialization matching on 1L instead of a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private String type;
    private String title;
    private String content_id;
    private String cat_id;
    private String channel;
    /**
     * Held as text, not a boolean; callers set whatever values they use.
     */
    private String is_push;
    /**
     * Stored as text, and no unit is fixed here.
     */
    private String duration;//时长
    private String segmentation;

    public String getCat_id() {
        return cat_id;
    }

    public String getChannel() {
        return channel;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getDuration() {
        return duration;
    }

    public String getIs_push() {
        return is_push;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Null fields show as 'null' inside the quotes.
        return "MediaViewEventBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content_id='" + content_id + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", channel='" + channel + '\'' +
                ", is_push='" + is_push + '\'' +
                ", duration='" + duration + '\'' +
                ", segmentation='" + segmentation + '\'' +
                '}';
    }
}
