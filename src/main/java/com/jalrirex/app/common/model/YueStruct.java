/*
 * Holds one reservation entry: category id and name, program name, content id, a display time
 * string and a numeric timeStamp. It has no logic. The fields are public and can also be reached
 * through the getters and setters.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

/**
 * desc:终端展示的预约实体。
 */
public class YueStruct {
    /**
     * 分类ID
     */
    public String catID;
    /**
     * 分类名字
     */
    public String catName;
    /**
     * 节目单名字
     */
    public String pdName;
    /**
     * 预约内容的ID
     */
    public String conID;
    /**
     * 节目单时间
     */
    public String time;

    /**
     * 这个字段用于排序，无其他作用
     */
    public long timeStamp;

    /**
     * The String getters apply HashUtils.safeString, while a direct read of the public field
     * returns the raw value, which may be null.
     */
    public String getCatID() {
        return HashUtils.safeString(catID);
    }

    public String getCatName() {
        return HashUtils.safeString(catName);
    }

    public String getConID() {
        return HashUtils.safeString(conID);
    }

    public String getPdName() {
        return HashUtils.safeString(pdName);
    }

    public String getTime() {
        return HashUtils.safeString(time);
    }


    /**
     * Starts at 0 until it is set. Nothing ties it to the time string, so anything sorting on it
     * needs both set consistently.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setConID(String conID) {
        this.conID = conID;
    }

    public void setPdName(String pdName) {
        this.pdName = pdName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
