/*
 * Describes one channel-like entry by id, short name, name, type, icon, background image, cms id
 * and a list of Game. Every field starts null. Either constructor fills part of it, and the
 * setters fill the rest. No constructor sets all eight fields.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.List;

/**
 * String getters go through HashUtils.safeString, but getFc_games returns the stored list as is,
 * possibly null.
 */
public class TvInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String fc_id = null;
	
	private String fc_short = null;
	
	private String fc_name = null;
	
	private String fc_type = null;
	
	private String fc_icon = null;
	
	private String fc_bgimage = null;
	
	private String fc_cmsid = null;
	
	private List<Game> fc_games = null;
	
	public TvInfo(){
		
	}
	
	/**
	 * Fills every field except fc_type, which stays null until setFc_type is called.
	 */
	public TvInfo(String fc_id, String fc_short, String fc_name,
			String fc_icon, String fc_bgimage, String fc_cmsid,
			List<Game> fcGaneList) {
		this.fc_id = fc_id;
		this.fc_short = fc_short;
		this.fc_name = fc_name;
		this.fc_icon = fc_icon;
		this.fc_bgimage = fc_bgimage;
		this.fc_cmsid = fc_cmsid;
		// Keeps the caller's list reference, so later changes made through that list also show
		// through getFc_games.
		this.fc_games = fcGaneList;
	}

	
	/**
	 * Fills only id, short name, name and type; icon, background image, cms id and the game list
	 * stay null.
	 */
	public TvInfo(String id, String fc_short, String fc_name,String fc_type) {
		
		this.fc_id = id;
		this.fc_short = fc_short;
		this.fc_name = fc_name;
		this.fc_type = fc_type;
	}

	public String getFc_bgimage() {
		return HashUtils.safeString(fc_bgimage);
	}
	public String getFc_cmsid() {
		return HashUtils.safeString(fc_cmsid);
	}
	public List<Game> getFc_games() {
		return fc_games;
	}
	public String getFc_icon() {
		return HashUtils.safeString(fc_icon);
	}
	public String getFc_id() {
		return HashUtils.safeString(fc_id);
	}
	public String getFc_name() {
		return HashUtils.safeString(fc_name);
	}
	public String getFc_short() {
		return HashUtils.safeString(fc_short);
	}
	public String getFc_type() {
		return HashUtils.safeString(fc_type);
	}
	public void setFc_bgimage(String fc_bgimage) {
		this.fc_bgimage = fc_bgimage;
	}
	public void setFc_cmsid(String fc_cmsid) {
		this.fc_cmsid = fc_cmsid;
	}
	public void setFc_games(List<Game> fc_games) {
		this.fc_games = fc_games;
	}
	public void setFc_icon(String fc_icon) {
		this.fc_icon = fc_icon;
	}
	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}
	public void setFc_name(String fc_name) {
		this.fc_name = fc_name;
	}
	public void setFc_short(String fc_short) {
		this.fc_short = fc_short;
	}
	public void setFc_type(String fc_type) {
		this.fc_type = fc_type;
	}

	@Override
	public String toString() {
		// Leaves out fc_type and prints the game list under the label fcGaneList, so the labels do
		// not match the field names one to one.
		return "TvInfo [fc_id=" + fc_id + ", fc_short=" + fc_short
				+ ", fc_name=" + fc_name + ", fc_icon=" + fc_icon
				+ ", fc_bgimage=" + fc_bgimage + ", fc_cmsid=" + fc_cmsid
				+ ", fcGaneList=" + fc_games + "]";
	}

	/**
	 * Returns the class constant 1 through an instance call.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
