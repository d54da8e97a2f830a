/*
 * Column bean pairing a column's id, name, icon, template and image with its ContentStruct items,
 * plus a selected flag that starts false and changes only through setSelected.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

/**
 * 栏目的实体类,对应的section的封装
 */
public class GraphicLiveCategoryBean extends BaseBean {

	/** 栏目的对应的图标 **/
	private String app_icon;
	
	/** 栏目的id **/
	private String catid;
	
	/** 栏目的名称 **/
	private String catname;
	
	/** 栏目的模板 **/
	private String app_tpl;
	
	private String image;

	/** 栏目下面的内容列表 **/
	private List<ContentStruct> lists;
	
	// 当前选中状态
	private boolean selected;
	
	/**
	 * Text getters pass through HashUtils.safeString. getImage and getLists return the raw fields
	 * instead.
	 */
	public String getApp_icon() {
		return HashUtils.safeString(app_icon);
	}
	

	

	
	public String getApp_tpl() {
		return HashUtils.safeString(app_tpl);
	}
	
	public String getCatid() {
		return HashUtils.safeString(catid);
	}

	public String getCatname() {
		return HashUtils.safeString(catname);
	}

	
	public String getImage() {
		return image;
	}
	
	
	
	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this bean.
	 */
	public List<ContentStruct> getLists() {
		return lists;
	}
	



	/**
	 * Defaults to false for a new bean; nothing here resets it when lists or catid change.
	 */
	public boolean isSelected() {
		return selected;
	}





	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}
	public void setApp_tpl(String app_tpl) {
		this.app_tpl = app_tpl;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setLists(List<ContentStruct> lists) {
		this.lists = lists;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	@Override
	public String toString() {
		// Labelled "Category" rather than with the class name, and leaves out image and selected,
		// so two beans differing only in those fields print alike.
		return "Category{" +
				"app_icon='" + app_icon + '\'' +
				", catid='" + catid + '\'' +
				", catname='" + catname + '\'' +
				", app_tpl='" + app_tpl + '\'' +
				", lists=" + lists +
				'}';
	}
}
