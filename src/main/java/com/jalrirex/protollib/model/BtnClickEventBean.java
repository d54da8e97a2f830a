/*
 * Serializable record of a button click: the button id, label, current page and segmentation, all
 * plain strings with matching getters and setters and no checks.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 通用按钮点击
 *
 */
public class BtnClickEventBean implements Serializable {
    /**
     * A fixed value keeps deserialization matching on 1L instead of a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private String btn_id;
    private String label;
    private String current_page;
    private String segmentation;


    public String getBtn_id() {
        return btn_id;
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

    public void setBtn_id(String btn_id) {
        this.btn_id = btn_id;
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
        // Prints the fields in declaration order; nulls appear as 'null' inside quotes.
        return "BtnClickEventBean{" +
                "btn_id='" + btn_id + '\'' +
                ", label='" + label + '\'' +
                ", current_page='" + current_page + '\'' +
                ", segmentation='" + segmentation + '\'' +
                '}';
    }
}
