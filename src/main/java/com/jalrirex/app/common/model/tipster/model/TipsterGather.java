/*
 * Carries one titled group of TipsterDetail entries, with display text, an icon and navigation
 * settings: a switch type with one general and two platform-specific values, an index class and a
 * JumpModel. Every accessor stores or returns its field unchanged, and the list is kept by
 * reference, so changes made through getLists show in this object. toString prints every field,
 * using each list element's own toString.
 */
package com.jalrirex.app.common.model.tipster.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;

import java.io.Serializable;
import java.util.List;

public class TipsterGather extends BaseBean implements Serializable {

	private String title;
	private String icon;
	private String more_text;
	/**
	 * switch_type is stored beside switch_value, switch_value_iphone and switch_value_android, but
	 * nothing in this class chooses among them, so the caller decides which value applies.
	 */
	private String switch_type;
	private String switch_value;
	private String switch_value_iphone;
	private String switch_value_android;
	private List<TipsterDetail> lists;
	private String app_index_class;
	private JumpModel jump;

	public String getApp_index_class() {
		return app_index_class;
	}

	public String getIcon() {
		return icon;
	}

	public JumpModel getJump() {
		return jump;
	}

	public List<TipsterDetail> getLists() {
		return lists;
	}

	public String getMore_text() {
		return more_text;
	}

	public String getSwitch_type() {
		return switch_type;
	}

	public String getSwitch_value() {
		return switch_value;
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

	public void setApp_index_class(String app_index_class) {
		this.app_index_class = app_index_class;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setJump(JumpModel jump) {
		this.jump = jump;
	}

	public void setLists(List<TipsterDetail> lists) {
		this.lists = lists;
	}

	public void setMore_text(String more_text) {
		this.more_text = more_text;
	}

	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}

	public void setSwitch_value(String switch_value) {
		this.switch_value = switch_value;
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

	/**
	 * A null list or a null jump prints as the text null, because string concatenation renders
	 * null references that way; no getter is called here.
	 */
	@Override
	public String toString() {
		return "TipsterGather{" +
				"title='" + title + '\'' +
				", icon='" + icon + '\'' +
				", more_text='" + more_text + '\'' +
				", switch_type='" + switch_type + '\'' +
				", switch_value='" + switch_value + '\'' +
				", switch_value_iphone='" + switch_value_iphone + '\'' +
				", switch_value_android='" + switch_value_android + '\'' +
				", lists=" + lists +
				", app_index_class='" + app_index_class + '\'' +
				", jump=" + jump +
				'}';
	}
}
