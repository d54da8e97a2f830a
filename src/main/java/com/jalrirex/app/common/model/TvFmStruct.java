/*
 * Groups two lists of TvInfo, tv and radio, which are public and start null, so they can be read
 * or replaced without the accessors.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;

import java.io.Serializable;
import java.util.List;

public class TvFmStruct implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public List<TvInfo> tv = null; 
	
	public List<TvInfo> radio = null;

	public List<TvInfo> getRadio() {
		return radio;
	}

	public List<TvInfo> getTv() {
		return tv;
	}

	/**
	 * Returns true as soon as ObjectUtils.isNotEmpty accepts either list, so one filled list is
	 * enough.
	 */
	public boolean isNotNull(){
		return ObjectUtils.isNotEmpty(tv)||ObjectUtils.isNotEmpty(radio);
	}

	public void setRadio(List<TvInfo> radio) {
		this.radio = radio;
	}

	public void setTv(List<TvInfo> tv) {
		this.tv = tv;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
