/*
 * Holds one feed entry: a category id, title, link, icon, paging values (index, pagesize), display
 * numbers and a jump target made of a type plus per-platform values. getSwitch_type strips two
 * markers from the stored type and writes the result back into the field. getJumpModel copies the
 * raw field into a new JumpModel, so the type the JumpModel receives depends on whether
 * getSwitch_type has already run on this bean.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

public class FeedBean extends BaseBean {
	
	private String catid;
	
	private String title;
	
	private String url;
	
	private String icon;
	
	/**
	 * index, pagesize, app_index_class and height are primitives, so an entry that never had them
	 * set reports 0 rather than null.
	 */
	private int index;
	
	private int pagesize;
	
	private String switch_type;
	
	private String switch_value_android;
	
	private String switch_value_iphone;
	
	private int app_index_class;
	
	private int height;
	
	public int getApp_index_class() {
		return app_index_class;
	}

	public void setApp_index_class(int app_index_class) {
		this.app_index_class = app_index_class;
	}

	public String getCatid() {
		return catid;
	}

	public int getHeight() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public int getIndex() {
		return index;
	}
	
	/**
	 * 跳转model
	 * 
	 * @return
	 */
	public JumpModel getJumpModel(){
		// Reads the field directly rather than through getSwitch_type, so the markers are still
		// present unless getSwitch_type ran earlier; switch_value_iphone is not copied.
		JumpModel jumpModel = new JumpModel();
		jumpModel.setSwitch_type(this.switch_type);
		jumpModel.setSwitch_value_android(this.switch_value_android);
		return jumpModel;
	}

	public int getPagesize() {
		return pagesize;
	}

	/**
	 * 去掉switch_type的前缀后返回
	 * 
	 * @return
	 */
	public String getSwitch_type() {
		// Rewrites the field itself, removing each marker wherever it appears, first one then the
		// other: "official_account_rmt_news" becomes "rmt_news" and then "news". A null value, or
		// one ObjectUtils.isNotEmpty rejects, is returned unchanged.
		if( ObjectUtils.isNotEmpty(this.switch_type)){
			if (this.switch_type.contains("official_account_")) {
				this.switch_type = this.switch_type.replace("official_account_", "");
			}
			if (this.switch_type.contains("rmt_")) {
				this.switch_type = this.switch_type.replace("rmt_", "");
			}
		}
		return this.switch_type;
	}

	public String getSwitch_value_android() {
		return switch_value_android;
	}

	public String getSwitch_value_iphone() {
		return switch_value_iphone;
	}

	public String getTitle() {
		return title;
	}

	
	public String getUrl() {
		return url;
	}
	
	
	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}

	public void setSwitch_value_android(String switch_value_android) {
		this.switch_value_android = switch_value_android;
	}

	public void setSwitch_value_iphone(String switch_value_iphone) {
		this.switch_value_iphone = switch_value_iphone;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
