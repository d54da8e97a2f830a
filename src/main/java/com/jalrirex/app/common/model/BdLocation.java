/*
 * Plain Serializable holder of a position's latitude, longitude, address and city. The coordinates
 * are doubles that read 0.0 when unset, and the texts stay null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Serializable position (latitude, longitude, address, city).
 */
public class BdLocation implements Serializable {

	/**
	 * The fixed serialVersionUID keeps stored instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private double latitude;
	private double longitude;
	private String address;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
