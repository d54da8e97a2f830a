package com.jalrirex.app.user.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Serializable holder of act, title and msg. The getters go through HashUtils.safeString, but
 * toString reads the raw fields, so an unset field prints as null.
 */
public class BindError implements Serializable {

    private String act;
    private String title;
    private String msg;

    public String getAct() {
        return HashUtils.safeString(act);
    }
    public String getMsg() {
        return HashUtils.safeString(msg);
    }

    public String getTitle() {
        return HashUtils.safeString(title);
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "BindError{" +
                "act='" + act + '\'' +
                ", title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
