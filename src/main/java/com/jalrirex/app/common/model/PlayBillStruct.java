package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayBillStruct implements Serializable {
	private String allow_comment;
	private ArrayList<PlayBillItemStruct> billcontent;
	private String catid;
	private String id;
	/**
	 * Only playdate2 is used by weekAndDatStr; playdate is not.
	 */
	private String playdate, playdate2;
	private String title;
	private String week;

	/**
	 * @return the allow_comment
	 */
	public String getAllow_comment() {
		return HashUtils.safeString(allow_comment);
	}

	/**
	 * @return the billcontent
	 */
	public ArrayList<PlayBillItemStruct> getBillcontent() {
		// Returns the stored list itself, possibly null; edits to it change this object.
		return billcontent;
	}

	/**
	 * @return the catid
	 */
	public String getCatid() {
		return HashUtils.safeString(catid);
	}

	public String getId() {
		return HashUtils.safeString(id);
	}

	/**
	 * @return the playdate
	 */
	public String getPlaydate() {
		return HashUtils.safeString(playdate);
	}

	/**
	 * @return the playdate2
	 */
	public String getPlaydate2() {
		return HashUtils.safeString(playdate2);
	}

	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public String getWeek() {
		return HashUtils.safeString(week);
	}

	/**
	 * @param allow_comment
	 *            the allow_comment to set
	 */
	public void setAllow_comment(String allow_comment) {
		this.allow_comment = allow_comment;
	}

	/**
	 * @param billcontent
	 *            the billcontent to set
	 */
	public void setBillcontent(ArrayList<PlayBillItemStruct> billcontent) {
		this.billcontent = billcontent;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param playdate
	 *            the playdate to set
	 */
	public void setPlaydate(String playdate) {
		this.playdate = playdate;
	}

	public void setPlaydate2(String playdate2) {
		this.playdate2 = playdate2;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param week
	 *            the week to set
	 */
	public void setWeek(String week) {
		this.week = week;
	}

	/**
	 * playdate2 followed by week
	 */
	public String weekAndDatStr() {
		// Reads the raw fields rather than the getters. playdate2 must be non-null, because the
		// StringBuffer constructor throws NullPointerException on null, while a null week appends
		// the text "null". No separator is added, so "A" and "B" give "AB".
		return new StringBuffer(playdate2).append(week).toString();
	}

}
