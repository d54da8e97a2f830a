/*
 * Holds one channel's settings as a flat, serializable set of string fields with plain getters and
 * setters. There is no nesting, derived value or validation, so any field, null included, is
 * stored exactly as given. Unlike ReadilyShootTypeBean, quantity is kept here as a String, so a
 * numeric count has to be parsed by whoever reads it. toString prints every field in declaration
 * order.
 */
package com.jalrirex.shot.model;

import java.io.Serializable;

/**
 * Name：随手拍栏目类
 **/
@SuppressWarnings("serial")
public class ReadilyshootChannel implements Serializable {

    private String channel_id;
    private String name;
    private String norridex_category_id;
    /**
     * Raw text rather than a number, so "", null or non-digit values pass through unchecked;
     * callers parse it themselves.
     */
    private String quantity;
    private String status;
    private String sort;
    private String workflow;
    private String rule;
    /**
     * Plain text with no link to another object here; any parent lookup happens outside this
     * class.
     */
    private String pid;
    private String fileid;
    /**
     * Stored alongside switchValue with no rule tying the two together, so either can be set
     * without the other.
     */
    private String switchType;
    private String switchValue;
    private String imgurl;

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public String getSwitchValue() {
        return switchValue;
    }

    public void setSwitchValue(String switchValue) {
        this.switchValue = switchValue;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNorridex_category_id() {
        return norridex_category_id;
    }

    public void setNorridex_category_id(String norridex_category_id) {
        this.norridex_category_id = norridex_category_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public String toString() {
        // Covers all thirteen fields, each quoted, with null printed as the text null inside the
        // quotes. Two channels that print the same therefore hold equal field text, though the
        // class defines no equals to compare them.
        return "ReadilyshootChannel{" +
                "channel_id='" + channel_id + '\'' +
                ", name='" + name + '\'' +
                ", norridex_category_id='" + norridex_category_id + '\'' +
                ", quantity='" + quantity + '\'' +
                ", status='" + status + '\'' +
                ", sort='" + sort + '\'' +
                ", workflow='" + workflow + '\'' +
                ", rule='" + rule + '\'' +
                ", pid='" + pid + '\'' +
                ", fileid='" + fileid + '\'' +
                ", switchType='" + switchType + '\'' +
                ", switchValue='" + switchValue + '\'' +
                ", imgurl='" + imgurl + '\'' +
                '}';
    }
}
