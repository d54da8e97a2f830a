/*
 * Carries follow state and counts as strings, with isFollow turning the is_follow flag into a
 * boolean.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.base.model.BaseBean;

public class FollowStatusBean extends BaseBean {
	private String is_follow;
	private String follow_count;
	private String view_num;

	public String getFollow_count() {
		return follow_count;
	}

	public String getIs_follow() {
		return is_follow;
	}

	public String getView_num() {
		return view_num;
	}

	/**
	 * This is true only for the exact string "1"; null, "0", "true" or " 1" all give false.
	 * Calling equals on the literal keeps a null field from throwing.
	 */
	public boolean isFollow() {
		if ("1".equals(is_follow)) {
			return true;
		}
		return false;
	}

	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
	}

	public void setIs_follow(String is_follow) {
		this.is_follow = is_follow;
	}

	public void setView_num(String view_num) {
		this.view_num = view_num;
	}
}
