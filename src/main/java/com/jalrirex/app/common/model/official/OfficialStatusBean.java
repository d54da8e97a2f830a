/*
 * Keeps the follower count, the view count and the current follow flag, with addFans as the one
 * method that adjusts a value instead of replacing it.
 */
package com.jalrirex.app.common.model.official;

import java.io.Serializable;

/**
 * 政务号状态信息实体
 */
public class OfficialStatusBean implements Serializable {
	private int follows;//关注人数
	private int views;// 浏览次数
	private boolean isFollow;//当前是否已关注
	
	/**
	 * 往政务号关注人数中增加关注人数指定数量
	 * @param count 要增加的数量，负数为减少
	 */
	public void addFans(int count){
		// Adds count and clamps the result below at zero: with follows at 3, addFans(-5) gives -2,
		// which is reset to 0.
		this.follows=this.follows+count;
		if(this.follows<0) this.follows=0;
	}

	public int getFollows() {
		return follows;
	}

	public int getViews() {
		return views;
	}
	
	public boolean isFollow() {
		return isFollow;
	}

	public void setFollow(boolean isFollow) {
		this.isFollow = isFollow;
	}

	public void setFollows(int follows) {
		this.follows = follows;
	}

	public void setViews(int views) {
		this.views = views;
	}

	@Override
	public String toString() {
		return "OfficialStatusBean{follows=" + follows + ", views=" + views
				+ ", isFollow=" + isFollow + "}";
	}

}
