/*
 * Keeps longitude and latitude as strings rather than numbers, so callers parse them before use;
 * like the address, both are null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Geographic position of a content item.
 */
public class GeoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lng;
	private String lat;
	private String address;

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
