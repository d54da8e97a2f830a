/*
 * Serializable record of an ad click: the ad's id and label, the ad slot's id and label, the page
 * where the click happened, and a segmentation string. All fields are strings set independently
 * with no validation, and toString lists them in declaration order, each one quoted.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 广告点击
 *
 */
public class AdClickEventBean implements Serializable {
    /**
     * A fixed value makes Java serialization match stream and class on 1L rather than on a hash
     * computed from the class shape, which would change with any edit.
     */
    private static final long serialVersionUID = 1L;

    private String ad_id;
    private String label;
    private String ad_slot_id;
    private String ad_slot_label;
    private String current_page;
    private String segmentation;


    public String getAd_id() {
        return ad_id;
    }

    public String getAd_slot_id() {
        return ad_slot_id;
    }

    public String getAd_slot_label() {
        return ad_slot_label;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getLabel() {
        return label;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_slot_id(String ad_slot_id) {
        this.ad_slot_id = ad_slot_id;
    }

    public void setAd_slot_label(String ad_slot_label) {
        this.ad_slot_label = ad_slot_label;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    @Override
    public String toString() {
        // Null fields print as 'null' inside quotes, so a missing value and the literal text null
        // look the same.
        return "AdClickEventBean{" +
                "ad_id='" + ad_id + '\'' +
                ", label='" + label + '\'' +
                ", ad_slot_id='" + ad_slot_id + '\'' +
                ", ad_slot_label='" + ad_slot_label + '\'' +
                ", current_page='" + current_page + '\'' +
                ", segmentation='" + segmentation + '\'' +
                '}';
    }
}
