/*
 * Plain serializable holder of one live-room message: five string fields, each with a getter and a
 * setter and no checks, so any of them may be null. The fixed serialVersionUID here and in the two
 * subclasses keeps serialized instances readable while the fields stay compatible.
 */
package com.jalrirex.app.common.websocket;

import java.io.Serializable;

/**
 * A live-room message: type "1" a user entered the room (WSUserBean), type "2" a comment (WSCommentBean).
 */
public class WSMessageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private String action;
    private String userid;
    private String sender;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
