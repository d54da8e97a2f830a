/*
 * Carries one update notice: whether to update, whether to notify, the version code, a name, a
 * description and a url. No serialVersionUID is declared, so Java serialization derives one from
 * the class shape. The string getters go through HashUtils.safeString.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	
	/**
	 * The fields are public, so direct reads skip the HashUtils.safeString the getters apply.
	 * versioncode is 0 when never set.
	 */
	public String is_update;
	public String is_update_notice;
	/**
	 * A primitive, so an unset value reads as 0 and cannot tell a missing version apart from
	 * version 0.
	 */
	public int versioncode;
	public String name;
	public String desc;
	public String url;
	
	public String getDesc() {
		return HashUtils.safeString(desc);
	}
	public String getIs_update() {
		return HashUtils.safeString(is_update);
	}
	public String getIs_update_notice() {
		return HashUtils.safeString(is_update_notice);
	}
	public String getName() {
		return HashUtils.safeString(name);
	}
	public String getUrl() {
		return HashUtils.safeString(url);
	}
	public int getVersioncode() {
		return versioncode;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}
	public void setIs_update_notice(String is_update_notice) {
		this.is_update_notice = is_update_notice;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * Stores the number unchecked, so negative values are kept too.
	 */
	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

	@Override
	public String toString() {
		// Prints the public fields raw, so an unset string shows as null.
		return "UpdateInfo [is_update=" + is_update + ", is_update_notice="
				+ is_update_notice + ", versioncode=" + versioncode + ", name="
				+ name + ", desc=" + desc + ", url=" + url + "]";
	}
	
}
