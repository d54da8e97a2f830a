/*
 * Serializable entry for one video in a list, holding category, id, title, thumbnail, length, view
 * count and per-platform switch values, all as strings. Each getter filters its field through
 * HashUtils.safeString while each setter stores its argument unchanged, so a value read through a
 * getter can differ from what toString prints for the same field.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 首页视频列表对象
 */
public class VideoPageListDetails implements Serializable {

	private String catid;
	private String id;
	private String title;
	private String thumb;
	/**
	 * switch_type sits beside switch_value_android and switch_value_iphone, but no code here links
	 * the type to either value.
	 */
	private String switch_type;
	private String switch_value_android;
	private String switch_value_iphone;
	/**
	 * Length and views are kept as strings; nothing here parses them into numbers.
	 */
	private String video_length;
	private String views;

	public String getCatid() {
		return HashUtils.safeString(catid);
	}

	public String getId() {
		return HashUtils.safeString(id);
	}

	public String getSwitch_type() {
		return HashUtils.safeString(switch_type);
	}

	public String getSwitch_value_android() {
		return HashUtils.safeString(switch_value_android);
	}

	public String getSwitch_value_iphone() {
		return HashUtils.safeString(switch_value_iphone);
	}

	public String getThumb() {
		return HashUtils.safeString(thumb);
	}

	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public String getVideo_length() {
		return HashUtils.safeString(video_length);
	}

	public String getViews() {
		return HashUtils.safeString(views);
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}

	public void setSwitch_value_android(String switch_value_android) {
		this.switch_value_android = switch_value_android;
	}

	public void setSwitch_value_iphone(String switch_value_iphone) {
		this.switch_value_iphone = switch_value_iphone;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideo_length(String video_length) {
		this.video_length = video_length;
	}

	public void setViews(String views) {
		this.views = views;
	}

	/**
	 * Prints raw fields, not getter results, so an unset field appears as the text null.
	 */
	@Override
	public String toString() {
		return "VideoPageListDetails{" +
				"catid='" + catid + '\'' +
				", id='" + id + '\'' +
				", title='" + title + '\'' +
				", thumb='" + thumb + '\'' +
				", switch_type='" + switch_type + '\'' +
				", switch_value_android='" + switch_value_android + '\'' +
				", switch_value_iphone='" + switch_value_iphone + '\'' +
				", video_length='" + video_length + '\'' +
				", views='" + views + '\'' +
				'}';
	}
}
