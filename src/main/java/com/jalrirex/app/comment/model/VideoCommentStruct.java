/*
 * Holds one comment as string fields, a long creat_at and a floor number, and orders instances by
 * floor number through Comparable. SubComments assigns floors 1, 2, 3 in list order, so sorting
 * entries it has numbered restores that order.
 */
package com.jalrirex.app.comment.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class VideoCommentStruct implements Comparable, Serializable {

    private String id;
    private String module;
    private String username;
    private String avatar;
    private String type;
    private String content;
    private String reply;
    /**
     * A long here, while ListsEntity keeps creat_at as a String.
     */
    private long creat_at;
    private String status;
    private String ip;
    private String ip_address;
    private String origin;
    private String attach;
    private String duration;

    /**楼层数*/
    private int floorNum;

    /**
     * Every String getter except getStatus and getIp_address passes through HashUtils.safeString.
     * Setters store values unchanged.
     */
    public String getDuration() {
        return HashUtils.safeString(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getOrigin() {
        return HashUtils.safeString(origin);
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getId() {
        return HashUtils.safeString(id);
    }

    public String getModule() {
        return HashUtils.safeString(module);
    }

    public String getUsername() {
        return HashUtils.safeString(username);
    }

    public String getAvatar() {
        return HashUtils.safeString(avatar);
    }

    public String getType() {
        return HashUtils.safeString(type);
    }

    public String getContent() {
        return HashUtils.safeString(content);
    }

    public String getReply() {
        return HashUtils.safeString(reply);
    }

    public long getCreat_at() {
        return creat_at;
    }

    public String getStatus() {
        return status;
    }


    public String getIp() {
        return HashUtils.safeString(ip);
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setCreat_at(long creat_at) {
        this.creat_at = creat_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getAttach() {
        return HashUtils.safeString(attach);
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    @Override
    public int compareTo(Object object) {
        // Raw Comparable, so any object can arrive here. A non-VideoCommentStruct makes this cast
        // throw ClassCastException, and null fails on the getFloorNum call below.
        VideoCommentStruct c = (VideoCommentStruct) object;
        // Floors 2 and 5 give -3, so 2 sorts first; a difference beyond the int range would wrap
        // and flip the sign.
        return this.getFloorNum() - c.getFloorNum();
    }
}
