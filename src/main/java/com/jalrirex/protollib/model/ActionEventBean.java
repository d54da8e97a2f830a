/*
 * Serializable holder for a generic tracking event, carrying an event key and a segmentation
 * string set through plain setters without checks.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 通用事件埋点
 *
 */
public class ActionEventBean implements Serializable {
    /**
     * A fixed value keeps deserialization matching on 1L instead of a hash computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private String key;
    private String segmentation;

    public String getKey() {
        return key;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    @Override
    public String toString() {
        return "ActionEventBean{" +
                "key='" + key + '\'' +
                ", segmentation='" + segmentation + '\'' +
                '}';
    }
}
