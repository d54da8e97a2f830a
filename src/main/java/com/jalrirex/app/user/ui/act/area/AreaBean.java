/*
 * Serializable holder for one area row: its id, parent id, name and zip code. It is passed between
 * the picker screens as an intent extra.
 */
package com.jalrirex.app.user.ui.act.area;

import java.io.Serializable;

public class AreaBean implements Serializable{
	/**
	 * Accessor names use the underscore form of the JSON keys that parseAreas reads, while the
	 * fields use camel case.
	 */
	public String getArea_name() {
		return areaName;
	}
	public String getId() {
		return id;
	}
	public String getParent_id() {
		return parentId;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setArea_name(String areaName) {
		this.areaName = areaName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setParent_id(String parentId) {
		this.parentId = parentId;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	@Override
	public String toString() {
		return "AreaBean [id=" + id + ", parent_id=" + parentId + ", area_name=" + areaName + ", zipcode=" + zipcode + "]";
	}
	private String id;
	private String parentId;
	private String areaName;
	private String zipcode;
}
