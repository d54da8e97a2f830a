/*
 * Bundles a flag, a message, a current sound id and two lists of TvSound, one of entries and one
 * of results. Unlike the sibling models it does not implement Serializable. Its only constructor
 * takes all five values at once.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.util.List;

public class TvSoundInfo {
	
	/**
	 * The fields are public, so reading msg or soundEnterNowId directly skips the
	 * HashUtils.safeString the getters apply.
	 */
	public int flag;
	public String msg;
	public String soundEnterNowId;
	/**
	 * Both lists are public and keep whatever reference was passed in, so changes made through
	 * either side are seen by the other.
	 */
	public List<TvSound> soundEnterList;
	public List<TvSound> soundResultList;
	
	/**
	 * Nothing is checked or copied here, so null lists and null strings are kept as given.
	 */
	public TvSoundInfo(int flag, String msg, String soundEnterNowId,
			List<TvSound> soundEnterList,List<TvSound> soundResultList) {
		this.flag = flag;
		this.msg = msg;
		this.soundEnterNowId = soundEnterNowId;
		this.soundEnterList = soundEnterList;
		this.soundResultList = soundResultList;
	}
	/**
	 * Returns the int as stored; it is only 0 if the constructor or setFlag put 0 there.
	 */
	public int getFlag() {
		return flag;
	}
	public String getMsg() {
		return HashUtils.safeString(msg);
	}
	/**
	 * Returns the stored list itself, which may be null.
	 */
	public List<TvSound> getSoundEnterList() {
		return soundEnterList;
	}
	public String getSoundEnterNowId() {
		return HashUtils.safeString(soundEnterNowId);
	}
	/**
	 * Also returns the stored reference, so a caller that changes it changes this object.
	 */
	public List<TvSound> getSoundResultList() {
		return soundResultList;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setSoundEnterList(List<TvSound> soundEnterList) {
		this.soundEnterList = soundEnterList;
	}
	public void setSoundEnterNowId(String soundEnterNowId) {
		this.soundEnterNowId = soundEnterNowId;
	}
	public void setSoundResultList(List<TvSound> soundResultList) {
		this.soundResultList = soundResultList;
	}

	@Override
	public String toString() {
		return "TvSoundInfo [flag=" + flag + ", msg=" + msg
				+ ", soundEnterNowId=" + soundEnterNowId + ", soundEnterList="
				+ soundEnterList + ", soundResultList=" + soundResultList + "]";
	}
	
}
