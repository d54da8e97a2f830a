/*
 * Serializable comment record, used in the comment list model as a nested replied-to comment and
 * ordered by floor number through compareTo. Here creat_at is a long rather than a string, and
 * getStatus returns its raw field while the other string getters pass through
 * HashUtils.safeString.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Implements raw Comparable, so compareTo takes Object and casts it; passing any other type throws
 * ClassCastException.
 */
public class VideoCommentStruct implements Serializable,Comparable{
	private String id;
	private String username;
	private String ip;
	private String avatar;
	private String attach;//图集评论传图集地址
	private String content;
	private long creat_at;
	private String status;//禁言判断
	private String module;
	private String reply;//回复父id
	private String duration;//录音评论的录音时长
	private String origin;//vp评论
	private String type;//类型
	/**
	 * Defaults to 0 and is the only sort key; no other field affects ordering.
	 */
	private int floorNum;
	@Override
	public int compareTo(Object another) {
		// Sorts ascending by floorNum: floor 3 against floor 5 gives 3 - 5 = -2, so floor 3 comes
		// first, and equal floors give 0.
		VideoCommentStruct another1=(VideoCommentStruct)another;
		return this.getFloorNum()-another1.getFloorNum();
	}
	public String getAttach() {
		return HashUtils.safeString(attach);
	}
	public String getAvatar() {
		return HashUtils.safeString(avatar);
	}
	public String getContent() {
		return HashUtils.safeString(content);
	}
	public long getCreat_at() {
		return creat_at;
	}
	public String getDuration() {
		return HashUtils.safeString(duration);
	}
	public int getFloorNum() {
		return floorNum;
	}
	public String getId() {
		return HashUtils.safeString(id);
	}
	public String getIp() {
		return HashUtils.safeString(ip);
	}
	public String getModule() {
		return HashUtils.safeString(module);
	}
	public String getOrigin() {
		return HashUtils.safeString(origin);
	}
	public String getReply() {
		return HashUtils.safeString(reply);
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return HashUtils.safeString(type);
	}
	public String getUsername() {
		return HashUtils.safeString(username);
	}
	public void setAttach(String attach) {
		this.attach=attach;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreat_at(long creatAt) {
		this.creat_at=creatAt;
	}
	public void setDuration(String duration) {
		this.duration=duration;
	}
	public void setFloorNum(int floorNum) {
		this.floorNum=floorNum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setModule(String module) {
		this.module=module;
	}
	public void setOrigin(String origin) {
		this.origin=origin;
	}
	public void setReply(String reply) {
		this.reply=reply;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type=type;
	}
	public void setUsername(String username) {
		this.username=username;
	}
}
