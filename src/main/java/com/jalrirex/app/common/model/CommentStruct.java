/*
 * Models one comment with author, time, stance and like data, plus a list of Comments as its
 * children. String getters pass each field through HashUtils.safeString, while creat_at,
 * commentLists and toString give the stored values. The full constructor fills the core display
 * fields and sets like defaults. The no-arg constructor leaves every field at its Java default, so
 * its strings start null and creat_at starts at 0.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

/**
 * Top-level comment with its child Comments list. Fields are public, so direct reads skip the
 * HashUtils.safeString applied by the string getters.
 */
public class CommentStruct extends BaseBean {
	/**
	 * Fixed at 1L, so streams written by other builds deserialize only while this value is kept
	 * the same.
	 */
	private static final long serialVersionUID = 1L;
	public String  avatar;
	public  String id;
	/**
	 * 评论id
	 */
	public String  commentid;
	/**
	 * 站点id
	 */
	public String  siteid;
	/**
	 * 用户id
	 */
	public String  userid;
	/**
	 * 用户名
	 */
	public String  username;
	/**
	 * 评论时间
	 */
	public long creat_at;
	/**
	 * 用户ip
	 */
	public String  ip;
	/**
	 * 表态（1赞同  2疑惑 3反对）
	 */
	public String  direction;
	/**
	 * 表态类别
	 */
	public String   support;
	public String   reply;
	/**
	 * phpsso 用户id
	 */
	public String   phpssouid;


	/**
	 * 评论内容 可能带特殊字符"&#039;" 应替换为"'" "&quot;" 应替换为"\""
	 */
	private String   content;
	private String zan_num;//点赞数
	private String zan_status;//点赞状态0 未点 1点了
	//子评论
	private List<Comments> commentLists;

	public CommentStruct() {
	}

	/**
	 * Sets commentid, avatar, userid, username, creat_at, content, id and the child list, while
	 * siteid, ip, direction, support, reply and phpssouid stay null. zan_num becomes "" and
	 * zan_status becomes "0", so a comment built here starts in the not-liked state described on
	 * the field.
	 */
	public CommentStruct(String commentid, String avatar, String userid, String username, long creat_at, String content, String id, List<Comments> commentLists) {
		this.commentid = commentid;
		this.avatar = avatar;
		this.userid = userid;
		this.username = username;
		this.creat_at = creat_at;
		this.content = content;
		this.id = id;
		this.commentLists = commentLists;
		this.zan_num = "";
		this.zan_status = "0";
	}

	public String getId() {
		return HashUtils.safeString(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCommentid() {
		return HashUtils.safeString(commentid);
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public String getAvatar() {
		return HashUtils.safeString(avatar);
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUserid() {
		return HashUtils.safeString(userid);
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return HashUtils.safeString(username);
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Unlike the string getters, the timestamp is returned unchanged. It is 0 for an object made
	 * by the no-arg constructor.
	 */
	public long getCreat_at() {
		return creat_at;
	}

	public void setCreat_at(long creat_at) {
		this.creat_at = creat_at;
	}

	/**
	 * The stored content may still carry the entities named on the field. This getter does no such
	 * replacement itself and only applies HashUtils.safeString.
	 */
	public String getContent() {
		return HashUtils.safeString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * object. It is null after the no-arg constructor unless set.
	 */
	public List<Comments> getCommentLists() {
		return commentLists;
	}

	public void setCommentLists(List<Comments> commentLists) {
		this.commentLists = commentLists;
	}

	public String getIp() {
		return HashUtils.safeString(ip);
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDirection() {
		return HashUtils.safeString(direction);
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getSupport() {
		return HashUtils.safeString(support);
	}

	public void setSupport(String support) {
		this.support = support;
	}

	public String getReply() {
		return HashUtils.safeString(reply);
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getPhpssouid() {
		return HashUtils.safeString(phpssouid);
	}

	public void setPhpssouid(String phpssouid) {
		this.phpssouid = phpssouid;
	}

	/**
	 * Read through HashUtils.safeString, including the empty default set by the full constructor.
	 */
	public String getZan_num() {
		return HashUtils.safeString(zan_num);
	}

	public void setZan_num(String zan_num) {
		this.zan_num = zan_num;
	}

	/**
	 * For an object from the full constructor this yields HashUtils.safeString of "0" until
	 * setZan_status is called.
	 */
	public String getZan_status() {
		return HashUtils.safeString(zan_status);
	}

	public void setZan_status(String zan_status) {
		this.zan_status = zan_status;
	}

	public String getSiteid() {
		return HashUtils.safeString(siteid);
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}


	/**
	 * Prints the raw fields without HashUtils.safeString, including the serialVersionUID constant
	 * and the child list through each element's own toString.
	 */
	@Override
	public String toString() {
		return "CommentStruct{" +
				"avatar='" + avatar + '\'' +
				", serialVersionUID=" + serialVersionUID +
				", id='" + id + '\'' +
				", commentid='" + commentid + '\'' +
				", siteid='" + siteid + '\'' +
				", userid='" + userid + '\'' +
				", username='" + username + '\'' +
				", creat_at=" + creat_at +
				", ip='" + ip + '\'' +
				", direction='" + direction + '\'' +
				", support='" + support + '\'' +
				", reply='" + reply + '\'' +
				", phpssouid='" + phpssouid + '\'' +
				", content='" + content + '\'' +
				", zan_num='" + zan_num + '\'' +
				", zan_status='" + zan_status + '\'' +
				", commentLists=" + commentLists +
				'}';
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}

}
