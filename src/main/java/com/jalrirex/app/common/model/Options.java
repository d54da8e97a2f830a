/*
 * Holds one vote option: optionid, siteid, subjectid, option text, image, listorder, a vote count
 * and a progress value. String getters return HashUtils.safeString of their field. count and
 * _progress are ints returned as stored, and they default to 0.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 用于描述投票中的选项内容实体
 */
public class Options implements Serializable {

	private String optionid;
	private String siteid;
	private String subjectid;
	private String option; // 主题
	private String image; // 图片
	private String listorder;
	private int count; // 投票数量
	/**
	 * Set on its own through set_progress. Nothing here derives it from count, so a caller that
	 * changes count must update _progress as well.
	 */
	private int _progress; // 当前投票进度

	public int getCount() {
		return count;
	}

	public String getImage() {
		return HashUtils.safeString(image);
	}

	public String getListorder() {
		return HashUtils.safeString(listorder);
	}

	public String getOption() {
		return HashUtils.safeString(option);
	}

	public String getOptionid() {
		return HashUtils.safeString(optionid);
	}

	public String getSiteid() {
		return HashUtils.safeString(siteid);
	}

	public String getSubjectid() {
		return HashUtils.safeString(subjectid);
	}

	public int get_progress() {
		return _progress;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public void setOptionid(String optionid) {
		this.optionid = optionid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}

	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}

	public void set_progress(int _progress) {
		this._progress = _progress;
	}

	/**
	 * Prints raw fields, starting with _progress rather than in declaration order. A null String
	 * field shows as 'null' inside the quotes.
	 */
	@Override
	public String toString() {
		return "Options{" +
				"_progress=" + _progress +
				", optionid='" + optionid + '\'' +
				", siteid='" + siteid + '\'' +
				", subjectid='" + subjectid + '\'' +
				", option='" + option + '\'' +
				", image='" + image + '\'' +
				", listorder='" + listorder + '\'' +
				", count=" + count +
				'}';
	}
}
