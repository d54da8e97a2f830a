/*
 * Holds a list of MoreLiveListItem entries together with a time value and a GraphicLiveRefresh.
 * The one-argument constructor fills only the list.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * [模块数据 | 多个直播]
 */

public class MoreLive implements Serializable {
	
	private List<MoreLiveListItem> lists;
	/**
	 * This is an Integer, not an int, so an unset time is null. Unboxing it into an int would then
	 * throw NullPointerException.
	 */
	private Integer time;
	private GraphicLiveRefresh refresh;
	
	public MoreLive(){}
	public List<MoreLiveListItem> getLists() {
		return lists;
	}
	public GraphicLiveRefresh getRefresh() {
		return refresh;
	}
	public Integer getTime() {
		return time;
	}
	public void setLists(List<MoreLiveListItem> lists) {
		this.lists = lists;
	}
	public void setRefresh(GraphicLiveRefresh refresh) {
		this.refresh = refresh;
	}
	public void setTime(Integer time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "MoreLive{" +
				"lists=" + lists +
				", time=" + time +
				", refresh=" + refresh +
				'}';
	}

	/**
	 * time and refresh stay null here.
	 */
	public MoreLive(List<MoreLiveListItem> lists) {
		super();
		this.lists = lists;
	}
	
	

}
