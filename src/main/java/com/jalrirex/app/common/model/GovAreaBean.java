package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Area found for a position: area code, town code, and whether it lies outside the city.
 */
public class GovAreaBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String town_code;
	private int out_chengdu;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTown_code() {
		return town_code;
	}

	public void setTown_code(String town_code) {
		this.town_code = town_code;
	}

	public int getOut_chengdu() {
		return out_chengdu;
	}

	public void setOut_chengdu(int out_chengdu) {
		this.out_chengdu = out_chengdu;
	}

}
