/*
 * Describes one point-detail entry: its identifiers, a nested UserInfo, an action code and name,
 * an icon, a number and a creation time. MyPointActivity adds pages of these to its list through
 * appendPointDetails, and toString prints every field in declaration order.
 */
package com.jalrirex.mypoints.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.user.UserInfo;

public class PointDetailBean extends BaseBean {
    private String uid;
    private String id;
    private String userid;
    /**
     * This is a nested object, so toString prints it through UserInfo's own toString, and a null
     * user prints as "null".
     */
    private UserInfo user;
    private String action;
    private String action_name;
    private String icon;
    /**
     * This is a string field, but unlike the other string fields toString prints it without
     * surrounding quotes.
     */
    private String number;
    /**
     * This is the only primitive field, so it reads 0 rather than null when it is never set. This
     * class does not fix the unit of the value.
     */
    private long createdat;

    public String getAction() {
        return action;
    }

    public String getAction_name() {
        return action_name;
    }

    public long getCreatedat() {
        return createdat;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getUid() {
        return uid;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getUserid() {
        return userid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setCreatedat(long createdat) {
        this.createdat = createdat;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "PointDetailBean{" +
                "uid='" + uid + '\'' +
                ", id='" + id + '\'' +
                ", userid='" + userid + '\'' +
                ", user=" + user +
                ", action='" + action + '\'' +
                ", action_name='" + action_name + '\'' +
                ", icon='" + icon + '\'' +
                ", number=" + number +
                ", createdat=" + createdat +
                '}';
    }
}
