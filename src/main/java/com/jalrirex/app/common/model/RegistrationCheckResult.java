package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class RegistrationCheckResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public String lianxu;
	public String message;
	/**
	 * is_qiandao is false until set; lianxu and message are Strings read through
	 * HashUtils.safeString in their getters.
	 */
	public boolean is_qiandao;

	/**
	 * @return the lianxu
	 */
	public String getLianxu() {
		return HashUtils.safeString(lianxu);
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return HashUtils.safeString(message);
	}

	/**
	 * @return the is_qiandao
	 */
	public boolean is_qiandao() {
		return is_qiandao;
	}

	/**
	 * @param is_qiandao
	 *            the is_qiandao to set
	 */
	public void setIs_qiandao(boolean is_qiandao) {
		this.is_qiandao = is_qiandao;
	}

	/**
	 * @param lianxu
	 *            the lianxu to set
	 */
	public void setLianxu(String lianxu) {
		this.lianxu = lianxu;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Omits is_qiandao, so logged output does not show it.
	 */
	@Override
	public String toString() {
		return "RegistrationCheckResult [message=" + message + ", lianxu=" + lianxu + "]";
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
