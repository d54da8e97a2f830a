/*
 * Pairs a voice key with a message. The two-argument constructor or the setters fill them, and the
 * getters return them through HashUtils.safeString.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class TvShakeVoiceResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String voicekey;
	private String message;

	/**
	 * Stores both arguments unchecked, so null or empty values are kept as given.
	 */
	public TvShakeVoiceResult(String voicekey, String message) {
		this.voicekey = voicekey;
		this.message = message;
	}
	
	/**
	 * Both fields stay null until set; the getters still pass them through HashUtils.safeString.
	 */
	public TvShakeVoiceResult(){
		
	}
	
	public String getMessage() {
		return HashUtils.safeString(message);
	}
	public String getVoicekey() {
		return HashUtils.safeString(voicekey);
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setVoicekey(String voicekey) {
		this.voicekey = voicekey;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so an unset field shows as null instead of what the getter would
		// return.
		return "TvShakeVoiceResult [voicekey=" + voicekey + ", message="
				+ message + "]";
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
