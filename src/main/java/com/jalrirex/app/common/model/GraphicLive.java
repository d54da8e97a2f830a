/*
 * Serializable page of picture-and-text live comments: a Pagebar with the paging data and the
 * GrphicLiveCommentStuct items of that page, set by the two-argument constructor or by the
 * setters.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 图文直播分页数据
 */
@SuppressWarnings("serial")
public class GraphicLive implements Serializable{

	private Pagebar pagebar;
	
	private List<GrphicLiveCommentStuct> lists;

	public GraphicLive(){

	}

	public List<GrphicLiveCommentStuct> getLists() {
		return lists;
	}

	public Pagebar getPagebar() {
		return pagebar;
	}

	public void setLists(List<GrphicLiveCommentStuct> lists) {
		this.lists = lists;
	}

	public void setPagebar(Pagebar pagebar) {
		this.pagebar = pagebar;
	}

	public GraphicLive(Pagebar pagebar, List<GrphicLiveCommentStuct> lists) {
		super();
		this.pagebar = pagebar;
		this.lists = lists;
	}

}
