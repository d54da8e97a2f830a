package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Event carrying the canteen name picked by a QR scan.
 */
public class EventCanteen implements Serializable {

	private static final long serialVersionUID = 1L;

	private String canteenName;

	public String getCanteenName() {
		return canteenName;
	}

	public void setCanteenName(String canteenName) {
		this.canteenName = canteenName;
	}

}
