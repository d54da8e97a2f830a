/*
 * Data holder for one verification category, carrying an app id, category id, category name and an
 * image string through getters and setters with no logic of its own.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

public class VerifyCategory extends BaseBean {
	private String app_id;
	private String catid;
	private String catname;
	private String v_img;
	public String getApp_id() {
		return app_id;
	}
	public String getCatid() {
		return catid;
	}
	public String getCatname() {
		return catname;
	}
	public String getV_img() {
		return v_img;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public void setV_img(String v_img) {
		this.v_img = v_img;
	}
	
}
