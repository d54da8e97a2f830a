/*
 * Pairs a category id and name with a selection flag; state defaults to false and only changes
 * through setState.
 */
package com.jalrirex.app.common.model.qa;

import com.jalrirex.app.base.model.BaseBean;

/**
 * 问答分类model
 */
public class QaCategoryBean extends BaseBean {

	/**
	 * Both strings stay null until set.
	 */
	private String qa_cid; // 问答分类ID
	private String c_name; // 问答分类名称
	private boolean state;// 当前分类是否选中

	public String getC_name() {
		return c_name;
	}

	public String getQa_cid() {
		return qa_cid;
	}

	public boolean isState() {
		return state;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public void setQa_cid(String qa_cid) {
		this.qa_cid = qa_cid;
	}

	public void setState(boolean state) {
		this.state = state;
	}

}
