/*
 * Serializable bean of four strings: date, weather, temp and icon. The temperature is kept as
 * text, so no unit or number format is assumed here, and each field is null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Weather of one day: date, weather text, temperatures and icon.
 */
public class WeatherSingleStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String date;
	private String weather;
	private String temp;
	private String icon;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
