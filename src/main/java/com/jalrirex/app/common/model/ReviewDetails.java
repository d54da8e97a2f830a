package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

public class ReviewDetails implements Serializable {
	/**
	 * Fixed at 1; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * lists is public while topicinfo and pagebar are private; none of the getters pass through
	 * HashUtils.toSafeString.
	 */
	public List<CommentStruct> lists;
	private TopicInfo topicinfo;
	private Pagebar pagebar;

	/**
	 * @return the lists
	 */
	public List<CommentStruct> getLists() {
		return lists;
	}

	/**
	 * @return the pagebar
	 */
	public Pagebar getPagebar() {
		return pagebar;
	}

	/**
	 * @return the topicinfo
	 */
	public TopicInfo getTopicinfo() {
		return topicinfo;
	}

	/**
	 * @param lists
	 *            the lists to set
	 */
	public void setLists(List<CommentStruct> lists) {
		this.lists = lists;
	}

	/**
	 * @param pagebar
	 *            the pagebar to set
	 */
	public void setPagebar(Pagebar pagebar) {
		this.pagebar = pagebar;
	}

	/**
	 * @param topicinfo
	 *            the topicinfo to set
	 */
	public void setTopicinfo(TopicInfo topicinfo) {
		this.topicinfo = topicinfo;
	}

	/**
	 * Includes the serialVersionUID constant alongside the data fields.
	 */
	@Override
	public String toString() {
		return "ReviewDetails{" +
				"lists=" + lists +
				", serialVersionUID=" + serialVersionUID +
				", topicinfo=" + topicinfo +
				", pagebar=" + pagebar +
				'}';
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
