package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Has no no-argument constructor; instances come only from the three-argument constructor.
 */
public class PlateStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Public fields; only title goes through HashUtils.safeString in its getter, and the two
	 * ints are read as stored.
	 */
	public int iconResID;
	public int toFlag;
	public String title;

	/**
	 * @param title
	 * @param iconResID
	 * @param toFlag
	 */
	public PlateStruct(String title, int iconResID, int toFlag) {
		super();
		this.title = title;
		this.iconResID = iconResID;
		this.toFlag = toFlag;
	}

	/**
	 * @return the iconResID
	 */
	public int getIconResID() {
		return iconResID;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return HashUtils.safeString(title);
	}

	/**
	 * @return the toFlag
	 */
	public int getToFlag() {
		return toFlag;
	}

	/**
	 * @param iconResID
	 *            the iconResID to set
	 */
	public void setIconResID(int iconResID) {
		this.iconResID = iconResID;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param toFlag
	 *            the toFlag to set
	 */
	public void setToFlag(int toFlag) {
		this.toFlag = toFlag;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
