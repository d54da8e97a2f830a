/*
 * Holds one post of the 成都圈 feed: its ids, title, author name and avatar, category name, link,
 * counts and times. Publish and update times are longs in milliseconds, while the last-reply time
 * and all counts are strings. String getters pass through HashUtils.safeString; the two long
 * getters return 0 when unset.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 成都圈动态
 */
public class ChengDuQuanBean implements Serializable {
	/**
	 * Java serialization checks this value when reading, so it must match between the class that
	 * wrote the data and the one reading it.
	 */
	private static final long                          serialVersionUID                             = 1L;
	/** 成都贴ID **/
	private String fid;
	private String cid;
	/** 成都贴标题 **/
	private String title;
	/** 成都贴发布时间 毫秒数 **/
	private long addtime;
	/** 成都贴更新时间 毫秒数 **/
	private long updatetime;
	/** 成都贴最后一次回复时间 **/
	private String lastreply;
	/** 查看数 **/
	private String views;
	/** 评论数 **/
	private String comments;
	/** 收藏数 **/
	private String favorites;
	/** 用户昵称 **/
	private String username;
	/** 用户头像 **/
	private String avatar;
	/** 分类名称 **/
	private String cname;
	/** 成都贴链接地址 **/
	private String wapurl;


	/**
	 * Reads 0 when never set; updatetime behaves the same way.
	 */
	public long getAddtime() {
		return addtime;
	}

	public String getAvatar() {
		return HashUtils.safeString(avatar);
	}

	public String getCid() {
		return HashUtils.safeString(cid);
	}

	public String getCname() {
		return HashUtils.safeString(cname);
	}

	/**
	 * Counts are held as strings, so numeric use needs parsing; the getter returns
	 * HashUtils.safeString of the field, not a number.
	 */
	public String getComments() {
		return HashUtils.safeString(comments);
	}

	public String getFavorites() {
		return HashUtils.safeString(favorites);
	}

	public String getFid() {
		return HashUtils.safeString(fid);
	}

	/**
	 * Unlike addtime and updatetime, this is returned as text, so comparing it with them needs
	 * parsing first.
	 */
	public String getLastreply() {
		return HashUtils.safeString(lastreply);
	}

	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public long getUpdatetime() {
		return updatetime;
	}

	public String getUsername() {
		return HashUtils.safeString(username);
	}

	public String getViews() {
		return HashUtils.safeString(views);
	}

	public String getWapurl() {
		return HashUtils.safeString(wapurl);
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setLastreply(String lastreply) {
		this.lastreply = lastreply;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public void setWapurl(String wapurl) {
		this.wapurl = wapurl;
	}

	/**
	 * Prints the raw fields, so unset strings appear as null.
	 */
	@Override
	public String toString() {
		return "ChengDuQuanBean [fid=" + fid + ", cid=" + cid + ", title="
				+ title + ", addtime=" + addtime + ", updatetime="
				+ updatetime + ", lastreply=" + lastreply + ", views=" + views
				+ ", comments=" + comments + ", favorites=" + favorites
				+ ", username=" + username + ", avatar=" + avatar + ", cname="
				+ cname + ", wapurl=" + wapurl + "]";
	}

	/**
	 * Exposes the serialization constant, which is always 1.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
