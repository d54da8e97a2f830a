/*
 * Serializable record of a user event: user id, username, nickname, mobile, segmentation and an
 * event type, all plain strings set independently. toString includes every field, the mobile
 * number among them, so anything that logs this bean logs that number too.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 用户事件
 *
 */
public class UserEventBean implements Serializable {
    /**
     * A fixed value keeps deserialization matching on 1L instead of a computed class hash.
     */
    private static final long serialVersionUID = 1L;

    private String userid;
    private String username;
    private String nickname;
    private String mobile;
    private String segmentation;
    /**
     * A free string; which values mark which event is up to the callers.
     */
    private String type;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSegmentation() {
        return segmentation;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSegmentation(String segmentation) {
        this.segmentation = segmentation;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "UserEventBean{" +
                "userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", segmentation='" + segmentation + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
