/*
 * Carries one page of previous-ranking results: the entries, the page bar and the current
 * category, as the data of the reply to AwardApi.getLastRankPoints.
 */
package com.jalrirex.action.model;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.CategoryStruct;
import com.jalrirex.app.common.model.Pagebar;

import java.util.List;

public class LastRankPointListData extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	
	/**榜单列表*/
	private List<LastPointRankBean> lists;
	/**分页条*/
	private Pagebar pagebar;
	/**当前分类对象*/
	private CategoryStruct nowcat;
	
	/**
	 * Leaves all three fields null, so getLists must be checked before iterating.
	 */
	public LastRankPointListData() {
	}
	public List<LastPointRankBean> getLists() {
		return lists;
	}
	public CategoryStruct getNowcat() {
		return nowcat;
	}
	public Pagebar getPagebar() {
		return pagebar;
	}

	public void setLists(List<LastPointRankBean> lists) {
		this.lists = lists;
	}
	public void setNowcat(CategoryStruct nowcat) {
		this.nowcat = nowcat;
	}
	public void setPagebar(Pagebar pagebar) {
		this.pagebar = pagebar;
	}
	
	@Override
	public String toString() {
		return "ConListData [lists=" + lists + ", pagebar=" + pagebar + ", nowcat=" + nowcat + "]";
	}
	/**
	 * Stores the references as given without copying, so later changes to the passed list show
	 * through getLists.
	 */
	public LastRankPointListData(List<LastPointRankBean> lists, Pagebar pagebar, CategoryStruct nowcat) {
		this.lists = lists;
		this.pagebar = pagebar;
		this.nowcat = nowcat;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
