package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class ShakeFun implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shake_time;
	private String shake_channel;
	/**
	 * shake_gift is returned unwrapped and may be null, unlike the two String fields whose getters
	 * use HashUtils.safeString.
	 */
	private ShakeResult shake_gift;

	/**
	 * Leaves all three fields null; the three-argument constructor sets them directly.
	 */
	public ShakeFun() {
	}

	/**
	 * @return the shake_channel
	 */
	public String getShake_channel() {
		return HashUtils.safeString(shake_channel);
	}

	/**
	 * @return the shake_gift
	 */
	public ShakeResult getShake_gift() {
		return shake_gift;
	}

	/**
	 * @return the shake_time
	 */
	public String getShake_time() {
		return HashUtils.safeString(shake_time);
	}

	/**
	 * @param shake_channel
	 *            the shake_channel to set
	 */
	public void setShake_channel(String shake_channel) {
		this.shake_channel = shake_channel;
	}

	/**
	 * @param shake_gift
	 *            the shake_gift to set
	 */
	public void setShake_gift(ShakeResult shake_gift) {
		this.shake_gift = shake_gift;
	}

	/**
	 * @param shake_time
	 *            the shake_time to set
	 */
	public void setShake_time(String shake_time) {
		this.shake_time = shake_time;
	}

	/**
	 * Prints raw fields and the gift through ShakeResult's own toString.
	 */
	@Override
	public String toString() {
		return "ShakeFun [shake_time=" + shake_time + ", shake_channel=" + shake_channel + ", shake_gift=" + shake_gift + "]";
	}

	public ShakeFun(String shake_time, String shake_channel, ShakeResult shake_gift) {
		super();
		this.shake_time = shake_time;
		this.shake_channel = shake_channel;
		this.shake_gift = shake_gift;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
