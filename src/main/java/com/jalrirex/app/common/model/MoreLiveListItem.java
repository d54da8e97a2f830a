/*
 * Flat record of one list item: text, audio, video, image and share image, author fields and a
 * creation time. Setters store values unchanged, and all processing happens on read. No member
 * checks a value or relates one field to another.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 用于描述图文直播实体
 *
 */

public class MoreLiveListItem implements Serializable {
	
	/**
	 * String getters return HashUtils.safeString of their field, but toString prints the raw
	 * fields, so logged values can differ from getter results.
	 */
	private String audio; // 音频
	private String id; // ID
	private String uid; // UID
	private String editor; // 编辑名称
	/**
	 * Primitive long, so an item where setCreate_time was never called reads as 0. Its getter
	 * returns the value directly, unlike the String getters.
	 */
	private long create_time; // 发布时间
	private String video; // 视频
	private String avatar; // 头像
	private String content; // 正文
	private String image; // 图片
	private String nickname; // 昵称
	/**
	 * width and height are kept as Strings. A caller that needs numbers must parse them and handle
	 * text that does not parse.
	 */
	private String width; // 图片宽度
	private String height; // 图片高度
	private String share_img; // 分享图片
	/**
	 * redirect has no comment of its own but follows the same pattern. The setter stores it raw,
	 * and getRedirect passes it through safeString.
	 */
	private String redirect;
	public String getAudio() {
		return HashUtils.safeString(audio);
	}
	public String getAvatar() {
		return HashUtils.safeString(avatar);
	}
	public String getContent() {
		return HashUtils.safeString(content);
	}
	public long getCreate_time() {
		return create_time;
	}
	public String getEditor() {
		return HashUtils.safeString(editor);
	}
	public String getHeight() {
		return HashUtils.safeString(height);
	}
	public String getId() {
		return HashUtils.safeString(id);
	}
	public String getImage() {
		return HashUtils.safeString(image);
	}
	public String getNickname() {
		return HashUtils.safeString(nickname);
	}
	public String getRedirect() {
		return HashUtils.safeString(redirect);
	}
	public String getShare_img() {
		return HashUtils.safeString(share_img);
	}
	
	public String getUid() {
		return HashUtils.safeString(uid);
	}
	public String getVideo() {
		return HashUtils.safeString(video);
	}
	public String getWidth() {
		return HashUtils.safeString(width);
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRedirect(String redirect) {
		this.redirect = redirect;
	}
	public void setShare_img(String share_img) {
		this.share_img = share_img;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVideo(String video) {
		this.video = video;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	
	
	
	/**
	 * Wraps each String field in single quotes but prints create_time bare. A null field prints as
	 * the word null inside the quotes, for example audio='null'.
	 */
	@Override
	public String toString() {
		return "MoreLiveListItem{" +
				"audio='" + audio + '\'' +
				", id='" + id + '\'' +
				", uid='" + uid + '\'' +
				", editor='" + editor + '\'' +
				", create_time=" + create_time +
				", video='" + video + '\'' +
				", avatar='" + avatar + '\'' +
				", content='" + content + '\'' +
				", image='" + image + '\'' +
				", nickname='" + nickname + '\'' +
				", width='" + width + '\'' +
				", height='" + height + '\'' +
				", share_img='" + share_img + '\'' +
				", redirect='" + redirect + '\'' +
				'}';
	}
}
