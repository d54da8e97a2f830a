/*
 * Carries the settings for a location-based lookup: region, table id, page size, a display mode, a
 * coordinate string and a custom tag with its label. It can be built empty and filled by setters,
 * or filled in one step by the seven-argument constructor. String getters pass through
 * HashUtils.safeString, while the two Integer getters return the raw value.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * lbs对象信息
 */
public class LbsInfo implements Serializable {

	/**
	 * An explicit value, so Java serialization matches this class by this number instead of a hash
	 * computed from its members; getSerialversionuid returns the same constant.
	 */
	private static final long serialVersionUID = 1L;
	public String lbs_region; //地区
	public String lbs_tableid;//表格ID
	/**
	 * Integer rather than int, so it may be null; unboxing the getter's result to int while it is
	 * null throws a NullPointerException, and the same holds for lbs_showwhat.
	 */
	public Integer lbs_pagesize;//每页显示的排列数
	public Integer lbs_showwhat;
	public String lbs_location;//坐标值
	public String lbs_tag;//自定义标签
	public String lbs_showtag;//自定义标签描述
	
	/**
	 * Takes the arguments in field order; nothing is validated, so nulls are stored as given.
	 */
	public LbsInfo(String lbs_region, String lbs_tableid, Integer lbs_pagesize,
                   Integer lbs_showwhat, String lbs_location, String lbs_tag,
                   String lbs_showtag) {
		super();
		this.lbs_region = lbs_region;
		this.lbs_tableid = lbs_tableid;
		this.lbs_pagesize = lbs_pagesize;
		this.lbs_showwhat = lbs_showwhat;
		this.lbs_location = lbs_location;
		this.lbs_tag = lbs_tag;
		this.lbs_showtag = lbs_showtag;
	}

	public LbsInfo() {
		super();
	}
	public String getLbs_location() {
		return HashUtils.safeString(lbs_location);
	}
	public Integer getLbs_pagesize() {
		return lbs_pagesize;
	}
	public String getLbs_region() {
		return HashUtils.safeString(lbs_region);
	}
	public String getLbs_showtag() {
		return HashUtils.safeString(lbs_showtag);
	}
	public Integer getLbs_showwhat() {
		return lbs_showwhat;
	}
	public String getLbs_tableid() {
		return HashUtils.safeString(lbs_tableid);
	}
	public String getLbs_tag() {
		return HashUtils.safeString(lbs_tag);
	}
	public void setLbs_location(String lbs_location) {
		this.lbs_location = lbs_location;
	}
	public void setLbs_pagesize(Integer lbs_pagesize) {
		this.lbs_pagesize = lbs_pagesize;
	}
	public void setLbs_region(String lbs_region) {
		this.lbs_region = lbs_region;
	}
	public void setLbs_showtag(String lbs_showtag) {
		this.lbs_showtag = lbs_showtag;
	}
	public void setLbs_showwhat(Integer lbs_showwhat) {
		this.lbs_showwhat = lbs_showwhat;
	}
	public void setLbs_tableid(String lbs_tableid) {
		this.lbs_tableid = lbs_tableid;
	}
	public void setLbs_tag(String lbs_tag) {
		this.lbs_tag = lbs_tag;
	}
	@Override
	public String toString() {
		return "LbsInfo [lbs_region=" + lbs_region + ", lbs_tableid="
				+ lbs_tableid + ", lbs_pagesize=" + lbs_pagesize
				+ ", lbs_showwhat=" + lbs_showwhat + ", lbs_location="
				+ lbs_location + ", lbs_tag=" + lbs_tag + ", lbs_showtag="
				+ lbs_showtag + "]";
	}
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	

}
