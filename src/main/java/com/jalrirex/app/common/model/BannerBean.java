/*
 * Groups a titled list of ContentStruct items with a category id for one banner; all three getters
 * return the stored values unchanged, so each is null until its setter runs.
 */
package com.jalrirex.app.common.model;

import com.jalrirex.app.base.model.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean{
	private List<ContentStruct> mDataList;
	private String title;
	private String catId;

	public String getCatId() {
		return catId;
	}

	public String getTitle() {
		return title;
	}

	public List<ContentStruct> getmDataList() {
		return mDataList;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setmDataList(List<ContentStruct> mDataList) {
		this.mDataList = mDataList;

	}

}
