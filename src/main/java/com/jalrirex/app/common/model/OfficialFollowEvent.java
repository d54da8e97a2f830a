/*
 * Carries an id and a follow flag. The no-argument constructor leaves id null and isFollow false.
 */
package com.jalrirex.app.common.model;

/**
 * 是否关注发声变化
 */
public class OfficialFollowEvent {

	private boolean isFollow;
	private String id;

	public String getId() {
		return id;
	}

	public boolean isFollow() {
		return isFollow;
	}

	public void setFollow(boolean follow) {
		isFollow = follow;
	}

	public void setId(String id) {
		this.id = id;
	}

	public OfficialFollowEvent(String id, boolean isFollow) {
		this.id = id;
		this.isFollow = isFollow;
	}

	public OfficialFollowEvent(){}
}
