package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

public class RegistrationInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * getinfo is a field name, so its accessor reads getGetinfo; the list is returned unwrapped
	 * and may be null.
	 */
	public List<RegistrationGoods> getinfo;
	public String message;

	/**
	 * @return the getinfo
	 */
	public List<RegistrationGoods> getGetinfo() {
		return getinfo;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return HashUtils.safeString(message);
	}

	/**
	 * @param getinfo
	 *            the getinfo to set
	 */
	public void setGetinfo(List<RegistrationGoods> getinfo) {
		this.getinfo = getinfo;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Prints the list through its elements' own toString.
	 */
	@Override
	public String toString() {
		return "RegistrationInfo [getinfo=" + getinfo + ", message=" + message + "]";
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
