/*
 * One reply entry under a comment. It links to its parent by a numeric id and records content,
 * author name, date text, its own id and a floor number. Entries at the top use the NULL_PARENT
 * constant as their parent id.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

public class Comments implements Serializable {
	/**
	 * 父评论ID
	 */
	private long parentId;
	/**
	 * 评论内容
	 */
	private String content;
	/**
	 * 评论用户名称
	 */
	private String userName;
	/**
	 * 评论时间
	 */
	private String date;
	/**
	 * 评论id
	 */
	private String commentId;
	/**
	 * 楼层
	 */
	private int floorNum; //楼层
	/**
	 * 最上层的楼层的ParentId为-1
	 */
	public static final long NULL_PARENT = -1;


	/**
	 * Leaves parentId and floorNum at 0, since Java zeroes long and int fields. An entry at the
	 * top built this way therefore needs setParentId(NULL_PARENT) to carry -1.
	 */
	public Comments() {
	}

	/**
	 * Takes every field at once, and nothing checks that parentId is NULL_PARENT or a real id, or
	 * that floorNum is positive.
	 */
	public Comments(long parentId, String content, String userName, String date, String commentId, int floorNum) {
		super();
		this.parentId = parentId;
		this.content = content;
		this.userName = userName;
		this.date = date;
		this.commentId = commentId;
		this.floorNum = floorNum;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public int getFloorNum() {
		return floorNum;
	}

	public void setFloorNum(int floorNum) {
		this.floorNum = floorNum;
	}


	/**
	 * Lists all six fields, with the string values wrapped in single quotes.
	 */
	@Override
	public String toString() {
		return "Comments{" +
				"parentId=" + parentId +
				", content='" + content + '\'' +
				", userName='" + userName + '\'' +
				", date='" + date + '\'' +
				", commentId='" + commentId + '\'' +
				", floorNum=" + floorNum +
				'}';
	}

	/**
	 * Static accessor returning -1, the same value as the public constant.
	 */
	public static long getNullParent() {
		return NULL_PARENT;
	}

}
