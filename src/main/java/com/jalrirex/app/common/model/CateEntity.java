/*
 * Represents one category node: id strings, names, image and ordering fields, two typed setting
 * lists, and a children list of the same type, so categories nest into a tree linked by parentid.
 * Most string getters pass through HashUtils.safeString, but getApp_icon and getApp_bg_img return
 * raw values.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

public class CateEntity extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * listorder is a string, so ordering by it compares text unless it is parsed first.
	 */
	private String catid,siteid,type,modelid,parentid,catname,image,listorder,menu_id,app_icon,app_bg_img;
	
	/**
	 * getItv_setting returns this same list object, which is null when never set.
	 */
	private List<ActionMenuStruct> itv_setting; 
	
	private List<ItvOther> itv_other; 
	/**
	 * Child categories, each of which can hold children of its own.
	 */
	private java.util.List<CateEntity> children;

	public String getApp_bg_img() {
		return app_bg_img;
	}

	public String getApp_icon() {
		return app_icon;
	}

	public String getCatid() {
		return HashUtils.safeString(catid);
	}

	public String getCatname() {
		return HashUtils.safeString(catname);
	}

	public java.util.List<CateEntity> getChildren() {
		return children;
	}

	public String getImage() {
		return HashUtils.safeString(image);
	}

	public List<ItvOther> getItv_other() {
		return itv_other;
	}

	public List<ActionMenuStruct> getItv_setting() {
		return itv_setting;
	}

	public String getListorder() {
		return HashUtils.safeString(listorder);
	}

	public String getMenu_id() {
		return HashUtils.safeString(menu_id);
	}

	public String getModelid() {
		return HashUtils.safeString(modelid);
	}

	public String getParentid() {
		return HashUtils.safeString(parentid);
	}

	public String getSiteid() {
		return HashUtils.safeString(siteid);
	}

	public String getType() {
		return HashUtils.safeString(type);
	}

	public void setApp_bg_img(String app_bg_img) {
		this.app_bg_img = app_bg_img;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public void setChildren(java.util.List<CateEntity> children) {
		this.children = children;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setItv_other(List<ItvOther> itv_other) {
		this.itv_other = itv_other;
	}

	public void setItv_setting(List<ActionMenuStruct> itv_setting) {
		this.itv_setting = itv_setting;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public void setModelid(String modelid) {
		this.modelid = modelid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Recurses through children and both lists via their own toString; app_icon and app_bg_img
		// are not printed.
		return "CateEntity [catid=" + catid + ", siteid=" + siteid + ", type=" + type + ", modelid=" + modelid
				+ ", parentid=" + parentid + ", catname=" + catname + ", image=" + image + ", listorder=" + listorder
				+ ", itv_setting=" + itv_setting + ", itv_other=" + itv_other + ", children=" + children + ", menu_id="
				+ menu_id + "]";
	}

	/**
	 * Returns the fixed serial version, 1.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}

}
