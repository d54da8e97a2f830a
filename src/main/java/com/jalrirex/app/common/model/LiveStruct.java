/*
 * Groups live items under one category with its id, name, title, image and a display style of
 * "list" or "box". Only getCatid and getCatname go through HashUtils.safeString; the other getters
 * return fields as stored, and the public fields can also be written directly.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播
 */
public class LiveStruct extends BaseBean {


	public static final String SHOW_STYLE_BOX = "box";
	public static final String SHOW_STYLE_LIST = "list";
	private static final long serialVersionUID = 1L;
	public String catid;
	public String catname;
	public String title;
	public String cat_image;
	/**
	 * Expected to match SHOW_STYLE_LIST or SHOW_STYLE_BOX; nothing here enforces it.
	 */
	public String show_style;// list,box
	public List<LiveItemStruct> data;


	public String getCat_image() {
		return cat_image;
	}

	public String getCatid() {
		return HashUtils.safeString(catid);
	}


	public String getCatname() {
		return HashUtils.safeString(catname);
	}

	public List<LiveItemStruct> getData() {
		return data;
	}


	public String getShow_style() {
		return show_style;
	}

	public String getTitle() {
		return title;
	}

	public void setCat_image(String cat_image) {
		this.cat_image = cat_image;
	}


	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	/**
	 * Accepts only an ArrayList while the field and getter use List, so another List type must be
	 * copied into an ArrayList or assigned to the public field.
	 */
	public void setData(ArrayList<LiveItemStruct> data) {
		this.data = data;
	}

	public void setShow_style(String show_style) {
		this.show_style = show_style;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "LiveStruct{" +
				"catid='" + catid + '\'' +
				", catname='" + catname + '\'' +
				", title='" + title + '\'' +
				", cat_image='" + cat_image + '\'' +
				", show_style='" + show_style + '\'' +
				", data=" + data +
				'}';
	}
	public long getSerialversionuid() {
		return serialVersionUID;
	}

}
