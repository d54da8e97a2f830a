/*
 * Wraps a list of LiveStruct in the field lists; the list is stored as given and stays null until
 * set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * List of live channels.
 */
public class LiveListStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<LiveStruct> lists;

	public List<LiveStruct> getLists() {
		return lists;
	}

	public void setLists(List<LiveStruct> lists) {
		this.lists = lists;
	}

}
