package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public. String getters pass through HashUtils.safeString, while the three lists
 * and fc_ispay are returned as stored.
 */
public class RoomInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String fc_bgimage = null;// 背景图
	public List<Game> fc_games = null;// 相关app
	public String fc_icon = null;// 直播间图标
	public String fc_id = null;// 直播间id
	public String fc_info = null;// 直播间介绍
	public String fc_isauth;
	public String fc_ispassword;
	/**
	 * fc_ispay is an int, read as 0 when unset, while fc_isauth and fc_ispassword are Strings.
	 */
	public int fc_ispay;
	public String fc_name = null;// 直播间名称
	public String fc_short = null;
	public String fc_stat = null;// 直播间状态
	public String fc_type = null;// 直播间类型

	/**
	 * Leaves every reference field null.
	 */
	public RoomInfo() {
	}

	/**
	 * @return the fc_bgimage
	 */
	public String getFc_bgimage() {
		return HashUtils.safeString(fc_bgimage);
	}

	/**
	 * @return the fc_games
	 */
	public List<Game> getFc_games() {
		return fc_games;
	}

	/**
	 * @return the fc_icon
	 */
	public String getFc_icon() {
		return HashUtils.safeString(fc_icon);
	}

	/**
	 * @return the fc_id
	 */
	public String getFc_id() {
		return HashUtils.safeString(fc_id);
	}

	/**
	 * @return the fc_info
	 */
	public String getFc_info() {
		return HashUtils.safeString(fc_info);
	}

	/**
	 * @return the fc_isauth
	 */
	public String getFc_isauth() {
		return HashUtils.safeString(fc_isauth);
	}

	/**
	 * @return the fc_ispassword
	 */
	public String getFc_ispassword() {
		return HashUtils.safeString(fc_ispassword);
	}

	/**
	 * @return the fc_ispay
	 */
	public int getFc_ispay() {
		return fc_ispay;
	}

	/**
	 * @return the fc_name
	 */
	public String getFc_name() {
		return HashUtils.safeString(fc_name);
	}

	/**
	 * @return the fc_short
	 */
	public String getFc_short() {
		return HashUtils.safeString(fc_short);
	}

	/**
	 * @return the fc_stat
	 */
	public String getFc_stat() {
		return HashUtils.safeString(fc_stat);
	}

	/**
	 * @return the fc_type
	 */
	public String getFc_type() {
		return HashUtils.safeString(fc_type);
	}

	/**
	 * @return the sound_end
	 */
	public List<TvSound> getSound_end() {
		// Returns the list itself, possibly null; edits through it change this room.
		return sound_end;
	}

	/**
	 * @return the sound_now
	 */
	public String getSound_now() {
		return HashUtils.safeString(sound_now);
	}

	/**
	 * @return the sound_start
	 */
	public List<TvSound> getSound_start() {
		return sound_start;
	}

	/**
	 * @param fc_bgimage
	 *            the fc_bgimage to set
	 */
	public void setFc_bgimage(String fc_bgimage) {
		this.fc_bgimage = fc_bgimage;
	}

	/**
	 * @param fc_games
	 *            the fc_games to set
	 */
	public void setFc_games(List<Game> fc_games) {
		this.fc_games = fc_games;
	}

	/**
	 * @param fc_icon
	 *            the fc_icon to set
	 */
	public void setFc_icon(String fc_icon) {
		this.fc_icon = fc_icon;
	}

	/**
	 * @param fc_id
	 *            the fc_id to set
	 */
	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}

	/**
	 * @param fc_info
	 *            the fc_info to set
	 */
	public void setFc_info(String fc_info) {
		this.fc_info = fc_info;
	}

	/**
	 * @param fc_isauth
	 *            the fc_isauth to set
	 */
	public void setFc_isauth(String fc_isauth) {
		this.fc_isauth = fc_isauth;
	}

	/**
	 * @param fc_ispassword
	 *            the fc_ispassword to set
	 */
	public void setFc_ispassword(String fc_ispassword) {
		this.fc_ispassword = fc_ispassword;
	}

	/**
	 * @param fc_ispay
	 *            the fc_ispay to set
	 */
	public void setFc_ispay(int fc_ispay) {
		this.fc_ispay = fc_ispay;
	}

	/**
	 * @param fc_name
	 *            the fc_name to set
	 */
	public void setFc_name(String fc_name) {
		this.fc_name = fc_name;
	}

	/**
	 * @param fc_short
	 *            the fc_short to set
	 */
	public void setFc_short(String fc_short) {
		this.fc_short = fc_short;
	}

	/**
	 * @param fc_stat
	 *            the fc_stat to set
	 */
	public void setFc_stat(String fc_stat) {
		this.fc_stat = fc_stat;
	}

	/**
	 * @param fc_type
	 *            the fc_type to set
	 */
	public void setFc_type(String fc_type) {
		this.fc_type = fc_type;
	}

	/**
	 * @param sound_end
	 *            the sound_end to set
	 */
	public void setSound_end(List<TvSound> sound_end) {
		this.sound_end = sound_end;
	}

	/**
	 * @param sound_now
	 *            the sound_now to set
	 */
	public void setSound_now(String sound_now) {
		this.sound_now = sound_now;
	}

	/**
	 * @param sound_start
	 *            the sound_start to set
	 */
	public void setSound_start(List<TvSound> sound_start) {
		this.sound_start = sound_start;
	}

	/**
	 * Declared after the methods; Java runs field initializers in textual order before the
	 * constructor body, so these still run before any method can be called.
	 */
	public String sound_now = null;// 当前播出节目
	public List<TvSound> sound_start = null;// 播放中的节目表
	public List<TvSound> sound_end = null;// 已播出的节目表

	/**
	 * Prints every field except fc_games, and prints lists through their elements' toString.
	 */
	@Override
	public String toString() {
		return "RoomInfo [fc_id=" + fc_id + ", fc_short=" + fc_short + ", fc_name=" + fc_name + ", fc_type=" + fc_type + ", fc_stat=" + fc_stat + ", fc_icon=" + fc_icon + ", fc_bgimage=" + fc_bgimage + ", fc_info=" + fc_info + ", fc_isauth=" + fc_isauth + ", fc_ispassword=" + fc_ispassword + ", fc_ispay=" + fc_ispay + ", sound_now=" + sound_now + ", sound_start=" + sound_start + ", sound_end=" + sound_end + "]";
	}

	/**
	 * Returns the fixed serialVersionUID; changing that constant breaks deserialization of
	 * instances saved before.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
