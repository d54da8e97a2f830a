/*
 * Groups the hot and recent ChengDuQuanBean lists; each is null until set and is returned as the
 * same reference.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;
import java.util.List;

public class ChengDuQuanList implements Serializable {
	private static final long            serialVersionUID = 1L;
	/** 热门资讯 **/
	private List<ChengDuQuanBean> hots;
	/** 最新资讯 **/
	private List<ChengDuQuanBean> recents;

	public List<ChengDuQuanBean> getHots() {
		return hots;
	}

	public List<ChengDuQuanBean> getRecents() {
		return recents;
	}

	public void setHots(List<ChengDuQuanBean> hots) {
		this.hots = hots;
	}

	public void setRecents(List<ChengDuQuanBean> recents) {
		this.recents = recents;
	}

	@Override
	public String toString() {
		return "ChengDuQuanList [hots=" + hots + ", recents=" + recents + "]";
	}

	/**
	 * Returns the serialization constant 1.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
