package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class RankItemStruct implements Serializable {
	/**
	 * Fixed at 1; changing it breaks deserialization of instances written before.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every value, including rank and the gold counts, is a String, so numeric sorting or
	 * arithmetic needs parsing first. The fields are public, so direct reads bypass the getters'
	 * HashUtils.safeString.
	 */
	public String fu_uid, rank, fu_name, fum_gold_total, fum_gold, channel, isSelf, fum_gold_this_week;

	/**
	 * Leaves every field null.
	 */
	public RankItemStruct() {
	}

	/**
	 * @return the channel
	 */
	public String getChannel() {
		return HashUtils.safeString(channel);
	}

	/**
	 * @return the fu_name
	 */
	public String getFu_name() {
		return HashUtils.safeString(fu_name);
	}

	/**
	 * @return the fu_uid
	 */
	public String getFu_uid() {
		return HashUtils.safeString(fu_uid);
	}

	/**
	 * @return the fum_gold
	 */
	public String getFum_gold() {
		return HashUtils.safeString(fum_gold);
	}

	/**
	 * @return the fum_gold_this_week
	 */
	public String getFum_gold_this_week() {
		return HashUtils.safeString(fum_gold_this_week);
	}

	/**
	 * @return the fum_gold_total
	 */
	public String getFum_gold_total() {
		return HashUtils.safeString(fum_gold_total);
	}

	/**
	 * @return the isSelf
	 */
	public String getIsSelf() {
		return HashUtils.safeString(isSelf);
	}

	/**
	 * @return the rank
	 */
	public String getRank() {
		return HashUtils.safeString(rank);
	}

	/**
	 * @param channel
	 *            the channel to set
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * @param fu_name
	 *            the fu_name to set
	 */
	public void setFu_name(String fu_name) {
		this.fu_name = fu_name;
	}

	/**
	 * @param fu_uid
	 *            the fu_uid to set
	 */
	public void setFu_uid(String fu_uid) {
		this.fu_uid = fu_uid;
	}

	/**
	 * @param fum_gold
	 *            the fum_gold to set
	 */
	public void setFum_gold(String fum_gold) {
		this.fum_gold = fum_gold;
	}

	/**
	 * @param fum_gold_this_week
	 *            the fum_gold_this_week to set
	 */
	public void setFum_gold_this_week(String fum_gold_this_week) {
		this.fum_gold_this_week = fum_gold_this_week;
	}

	/**
	 * @param fum_gold_total
	 *            the fum_gold_total to set
	 */
	public void setFum_gold_total(String fum_gold_total) {
		this.fum_gold_total = fum_gold_total;
	}

	/**
	 * @param isSelf
	 *            the isSelf to set
	 */
	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public void setRank(String rank) {
		this.rank = rank;
	}

	/**
	 * Prints raw fields, so unset values show as "null" rather than what the getters return.
	 */
	@Override
	public String toString() {
		return "RankItemStruct [fu_uid=" + fu_uid + ", rank=" + rank + ", fu_name=" + fu_name + ", fum_gold_total=" + fum_gold_total + ", fum_gold=" + fum_gold + ", channel=" + channel + ", isSelf=" + isSelf + ", fum_gold_this_week=" + fum_gold_this_week + "]";
	}

	/**
	 * @param fu_uid
	 * @param rank
	 * @param fu_name
	 * @param fum_gold_total
	 * @param fum_gold
	 * @param channel
	 * @param isSelf
	 * @param fum_gold_this_week
	 */
	public RankItemStruct(String fu_uid, String rank, String fu_name, String fum_gold_total, String fum_gold, String channel, String isSelf, String fum_gold_this_week) {
		// All eight parameters are Strings in the field declaration order; the compiler cannot
		// catch swapped arguments, so keep call sites in this order.
		super();
		this.fu_uid = fu_uid;
		this.rank = rank;
		this.fu_name = fu_name;
		this.fum_gold_total = fum_gold_total;
		this.fum_gold = fum_gold;
		this.channel = channel;
		this.isSelf = isSelf;
		this.fum_gold_this_week = fum_gold_this_week;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}
}
