/*
 * Holds one comment with its author details, like count, like status, review status and a list of
 * child replies. Most String getters pass the field through HashUtils.safeString instead of
 * returning it raw, while create_time, zan_status and commentLists are returned as stored. Objects
 * are filled either by setters or by the eight-argument constructor, which also sets the like
 * fields to their starting values.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

public class GrphicLiveCommentStuct implements Serializable {
    private String avatar;
    private String content;
    /**
     * A long, so a missing value reads as 0 rather than null.
     */
    private long create_time;
    private String id;
    private String pid;
    private String uid;
    private String username; //评论用户的名字
    private String zan_num;  //赞的数量
    /**
     * An Integer, so it stays null unless set; the eight-argument constructor sets it to 0, and
     * unboxing the getter's result to int while it is null throws a NullPointerException.
     */
    private Integer zan_status;
    private String status; //评论状态
    /**
     * Child replies as a List of Comments; the getter returns this same list object, so changes
     * made through it alter this comment.
     */
    private List<Comments> commentLists; //子回复

    public GrphicLiveCommentStuct() {
    }

    public String getAvatar() {
        return HashUtils.safeString(avatar);
    }

    public List<Comments> getCommentLists() {
        return commentLists;
    }

    public String getContent() {
        return HashUtils.safeString(content);
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getId() {
        return HashUtils.safeString(id);
    }

    public String getPid() {
        return HashUtils.safeString(pid);
    }

    public String getStatus() {
        return HashUtils.safeString(status);
    }

    public String getUid() {
        return HashUtils.safeString(uid);
    }

    public String getUsername() {
        return HashUtils.safeString(username);
    }

    public String getZan_num() {
        return HashUtils.safeString(zan_num);
    }

    public Integer getZan_status() {
        return zan_status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentLists(List<Comments> commentLists) {
        this.commentLists = commentLists;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }

    public void setZan_status(Integer zan_status) {
        this.zan_status = zan_status;
    }

    @Override
    public String toString() {
        // Reads the raw fields, not the getters, so unset Strings print as null here.
        return "GrphicLiveCommentStuct{" +
                "avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", create_time=" + create_time +
                ", id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", zan_num='" + zan_num + '\'' +
                ", zan_status=" + zan_status +
                ", status='" + status + '\'' +
                ", commentLists=" + commentLists +
                '}';
    }

    /**
     * Builds a comment from its fields and starts it with zan_num "0" and zan_status 0; status is
     * not a parameter and stays null.
     */
    public GrphicLiveCommentStuct(String avatar, String content,long create_time,String id,String pid,String uid,String username,List<Comments> commentLists) {
        this.avatar=avatar;
        this.content=content;
        this.create_time=create_time;
        this.id=id;
        this.pid=pid;
        this.uid=uid;
        this.username=username;
        this.commentLists=commentLists;
        this.zan_num="0";
        this.zan_status =0;
    }
}
