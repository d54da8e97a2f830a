/*
 * Holds one step of an event timeline as five strings, which the setters and getters store and
 * return unchanged; only isDone interprets a field, turning the event_done flag into a boolean.
 */
package com.jalrirex.app.common.model.tipster.model;

import com.jalrirex.app.base.model.BaseBean;

public class TipsterEventProcess extends BaseBean {
	private String	event_date;
	private	String	event_desc;
	private	String	event_done;
	private String  event_name;
	private String  event_status;

	public String getEvent_date() {
		return event_date;
	}

	public String getEvent_desc() {
		return event_desc;
	}

	public String getEvent_done() {
		return event_done;
	}

	public String getEvent_name() {
		return event_name;
	}

	public String getEvent_status() {
		return event_status;
	}

	/**
	 * True only for the exact string "1". A null field, "0", " 1" or "true" all give false,
	 * because equals compares the whole string and is called on the literal, so a null field
	 * cannot throw.
	 */
	public boolean isDone(){
		if("1".equals(event_done)){
			return true;
		}
		return false;
	}
	public void setEvent_date(String event_date) {
		this.event_date = event_date;
	}

	public void setEvent_desc(String event_desc) {
		this.event_desc = event_desc;
	}

	public void setEvent_done(String event_done) {
		this.event_done = event_done;
	}

	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	public void setEvent_status(String event_status) {
		this.event_status = event_status;
	}
}
