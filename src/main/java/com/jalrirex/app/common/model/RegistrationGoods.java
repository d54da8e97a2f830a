/*
 * Serializable gift entry with an id, a name, a thumb string and an int num. The strings stay null
 * and num stays 0 until set, and no setter checks its value.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * A gift of a registration (check-in) activity.
 */
public class RegistrationGoods implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String thumb;
	private int num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
