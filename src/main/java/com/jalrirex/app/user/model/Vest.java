/*
 * Bean of six string fields: avatar, user id, user name, the is_main and is_using flags kept as
 * strings, and auth. Every getter except getAuth wraps its field in HashUtils.safeString, and the
 * setters store arguments unchanged. VestListCallback fills VestManageActivity's vests list with
 * these from a ListResult response.
 */
package com.jalrirex.app.user.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

public class Vest extends BaseBean {

    /** 头像地址 */
    private String avatar;

    /** 用户编号 */
    private String userid;

    /** 用户名称 */
    private String username;

    /**
     * 是否是主账号
     */
    private String is_main;

    /**
     * 当前是否处于用户状态
     */
    private String is_using;

    private String auth;

    /**
     * Unlike the other getters, this returns the raw field without HashUtils.safeString, so it can
     * return null.
     */
    public String getAuth() {
        return auth;
    }

    public String getAvatar() {
        return HashUtils.safeString(avatar);
    }

    public String getIs_main() {
        return HashUtils.safeString(is_main);
    }

    public String getIs_using() {
        return HashUtils.safeString(is_using);
    }

    public String getUserid() {
        return HashUtils.safeString(userid);
    }

    public String getUsername() {
        return HashUtils.safeString(username);
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public void setIs_using(String is_using) {
        this.is_using = is_using;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset ones show as null; auth is left out of the output.
        return "Vest{" +
                "avatar='" + avatar + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", is_main='" + is_main + '\'' +
                ", is_using='" + is_using + '\'' +
                '}';
    }
}
