/*
 * Serializable holder for one alternate identity of a user: id, name, avatar, two string flags and
 * an auth json string. Setters store values unchanged, so a raw field can differ from what its
 * getter hands back.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 马甲信息封装类 <br>
 * 包括了所有 马甲相关字段
 */
public class Vest implements Serializable {
	private String userid;//马甲用户ID
	private String username;//马甲用户名
	private String avatar;//	马甲头像
	/**
	 * A string flag rather than a boolean; no code here restricts it to a fixed set of values.
	 */
	private String is_main;	//是否是主账号
	private String is_using;	//是否以此身份回复
	private String auth;// 认证json
	
	
	
	public String getAuth() {
		return auth;
	}

	/**
	 * Every getter except getAuth passes through HashUtils.safeString; getAuth returns the raw
	 * auth json as stored.
	 */
	public String getAvatar() {
		return HashUtils.safeString(avatar);
	}

	public String getIs_main() {
		return HashUtils.safeString(is_main);
	}

	public String getIs_using() {
		return HashUtils.safeString(is_using);
	}

	public String getUserid() {
		return HashUtils.safeString(userid);
	}

	public String getUsername() {
		return HashUtils.safeString(username);
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setIs_main(String isMain) {
		this.is_main=isMain;
	}

	public void setIs_using(String isUsing) {
		this.is_using=isUsing;
	}

	public void setUserid(String uid) {
		this.userid=uid;
	}

	public void setUsername(String uname) {
		this.username=uname;
	}

	/**
	 * Prints the raw fields rather than the getter results, and leaves auth out.
	 */
	@Override
	public String toString() {
		return "Vest{" +
				"avatar='" + avatar + '\'' +
				", userid='" + userid + '\'' +
				", username='" + username + '\'' +
				", is_main='" + is_main + '\'' +
				", is_using='" + is_using + '\'' +
				'}';
	}
	
}
