package com.jalrirex.app.common.model.user;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
 * One third-party binding. The getters pass values through HashUtils.safeString, while toString
 * prints the raw fields, so the two can differ.
 */
public class ThirdPart extends BaseBean {

	private String openid;
	private String platform;

	public String getOpenid() {
		return HashUtils.safeString(openid);
	}

	public String getPlatform() {
		return HashUtils.safeString(platform);
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	@Override
	public String toString() {
		return "ThirdPart{" +
				"openid='" + openid + '\'' +
				", platform='" + platform + '\'' +
				'}';
	}
}
