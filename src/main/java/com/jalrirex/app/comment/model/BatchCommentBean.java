/*
 * Holds one comment record as plain string fields with getters and setters. It can nest a second
 * record of the same type through reply_info, and adds no logic beyond field access on top of
 * BaseBean.
 */
package com.jalrirex.app.comment.model;

import com.jalrirex.app.base.model.BaseBean;

public class BatchCommentBean extends BaseBean{

    private String app_userid;
    private String app_username;
    private String content;
    private String content_id;
    private String id;
    private String reply;
    /**
     * A record may hold another record, which may hold another in turn, so code that walks
     * reply_info has to stop when the getter returns null.
     */
    private BatchCommentBean reply_info;

    public String getApp_userid() {
        return app_userid;
    }

    public String getApp_username() {
        return app_username;
    }

    public String getContent() {
        return content;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public BatchCommentBean getReply_info() {
        return reply_info;
    }

    public void setApp_userid(String app_userid) {
        this.app_userid = app_userid;
    }

    public void setApp_username(String app_username) {
        this.app_username = app_username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReply_info(BatchCommentBean reply_info) {
        this.reply_info = reply_info;
    }

}
