/*
 * Wraps a list of PlayBillStruct in the field lists; it is stored as given and stays null until
 * set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * List of programme-bill days.
 */
public class PlayBillListStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PlayBillStruct> lists;

	public List<PlayBillStruct> getLists() {
		return lists;
	}

	public void setLists(List<PlayBillStruct> lists) {
		this.lists = lists;
	}

}
