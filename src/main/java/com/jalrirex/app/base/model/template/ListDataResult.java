package com.jalrirex.app.base.model.template;

import java.util.List;

/**
 * Reply whose data is a plain list.
 */
public class ListDataResult<T> extends ObjResult {

	private static final long serialVersionUID = 1L;

	private List<T> data;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}
}
