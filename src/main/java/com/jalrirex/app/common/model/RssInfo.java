/*
 * Holds a long lastadd and a list of channel groups. Each RssChannelEntity has a cate_id, a name
 * and its own list of ChannelEntity items. Its compareTo orders groups by the numeric value of
 * cate_id, so a list of groups can be sorted with Collections.sort.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;
import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class RssInfo implements Serializable {

	public static class RssChannelEntity implements Comparable<RssChannelEntity>, Serializable {
		private String cate_id;
		private String name;
		/**
		 * Starts as an empty list, so getLists is not null unless setLists(null) is called.
		 */
		private List<ChannelEntity> lists = new ArrayList<>();

		public String getCate_id() {
			return HashUtils.safeString(cate_id);
		}

		public List<ChannelEntity> getLists() {
			return lists;
		}

		public String getName() {
			return HashUtils.safeString(name);
		}

		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}

		public void setLists(List<ChannelEntity> lists) {
			this.lists = lists;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "RssChannelEntity [cate_id=" + cate_id + ", name=" + name + ", lists=" + lists + "]";
		}

		/**
		 * Orders ascending by cate_id after HashUtils.toLong; a null argument returns 0.
		 */
		@Override
		public int compareTo(RssChannelEntity another) {
			if (ObjectUtils.isNotEmpty(another) && another instanceof RssChannelEntity) {
				// Comparing as numbers puts "9" before "10", where a String comparison of the raw
				// cate_id would put "10" first.
				return Long.compare(HashUtils.toLong(this.cate_id), HashUtils.toLong(another.getCate_id()));
			}
			else return 0;
		}
	}

	private long lastadd;

	/**
	 * Unlike the nested list, this one has no initial value and stays null until setLists is
	 * called.
	 */
	private List<RssChannelEntity> lists;

	public long getLastadd() {
		return lastadd;
	}

	public List<RssChannelEntity> getLists() {
		return lists;
	}

	public void setLastadd(long lastadd) {
		this.lastadd = lastadd;
	}

	public void setLists(List<RssChannelEntity> lists) {
		this.lists = lists;
	}

	@Override
	public String toString() {
		return "RssInfo [lastadd=" + lastadd + ", lists=" + lists + "]";
	}
}
