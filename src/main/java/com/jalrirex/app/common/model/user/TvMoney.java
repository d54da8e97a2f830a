/*
 * Holds the balance and earning statistics of one user's coin account: two longs for the remaining
 * and total gold, and strings for the ids, period earnings, counting times, creation time and
 * exchange count. Data enters through the no-argument constructor plus setters, or through the
 * thirteen-argument constructor that assigns every field in one call. The string getters go
 * through HashUtils.safeString while the two long getters return their fields directly, and
 * toString prints the stored fields.
 */
package com.jalrirex.app.common.model.user;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
 * Coin account for one coin kind, fc_id. The fields are public, so direct reads such as the one in
 * UserInfo.getMymoneyMap bypass the HashUtils.safeString applied by the string getters.
 */
public class TvMoney  extends BaseBean {

	private static final long serialVersionUID = 1L;
	public String fum_id;//	id
	public String fu_uid;//	用户编号
	public String fc_id;//	金币种类
	/**
	 * fum_gold and fum_gold_total are longs and stay 0 when never set, whereas the other values
	 * are strings and stay null until assigned.
	 */
	public long fum_gold;//	金币剩余
	/**
	 * The week and month figures are kept as strings, so a caller that needs arithmetic on them
	 * must parse them; this class never converts them.
	 */
	public String fum_gold_this_week;//	本周收入金币
	public String fum_gold_this_month;//	本月收入金币
	public String fum_gold_last_week;//	上周收入金币
	public String fum_gold_last_month;//	上月收入金币

	public String fum_count_time_week;//	本周收入金币统计时间
	public String fum_count_time_month;//	本月收入金币统计时间
	public String fum_create_time;//	创建时间
	public String fum_exchange_times;//	兑换次数
	public long fum_gold_total;//	金币总收入

	/**
	 * Leaves every string null and both longs at 0 until the setters run.
	 */
	public TvMoney() {

	}

	public String getFc_id() {
		return HashUtils.safeString(fc_id);
	}

	public String getFu_uid() {
		return HashUtils.safeString(fu_uid);
	}

	public String getFum_count_time_month() {
		return HashUtils.safeString(fum_count_time_month);
	}

	public String getFum_count_time_week() {
		return HashUtils.safeString(fum_count_time_week);
	}

	public String getFum_create_time() {
		return HashUtils.safeString(fum_create_time);
	}

	public String getFum_exchange_times() {
		return HashUtils.safeString(fum_exchange_times);
	}

	public long getFum_gold() {
		return fum_gold;
	}

	public String getFum_gold_last_month() {
		return HashUtils.safeString(fum_gold_last_month);
	}

	public String getFum_gold_last_week() {
		return HashUtils.safeString(fum_gold_last_week);
	}

	public String getFum_gold_this_month() {
		return HashUtils.safeString(fum_gold_this_month);
	}

	public String getFum_gold_this_week() {
		return HashUtils.safeString(fum_gold_this_week);
	}

	public long getFum_gold_total() {
		return fum_gold_total;
	}

	public String getFum_id() {
		return HashUtils.safeString(fum_id);
	}

	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}

	public void setFu_uid(String fu_uid) {
		this.fu_uid = fu_uid;
	}

	public void setFum_count_time_month(String fum_count_time_month) {
		this.fum_count_time_month = fum_count_time_month;
	}

	public void setFum_count_time_week(String fum_count_time_week) {
		this.fum_count_time_week = fum_count_time_week;
	}

	public void setFum_create_time(String fum_create_time) {
		this.fum_create_time = fum_create_time;
	}

	public void setFum_exchange_times(String fum_exchange_times) {
		this.fum_exchange_times = fum_exchange_times;
	}

	public void setFum_gold(long fum_gold) {
		this.fum_gold = fum_gold;
	}

	public void setFum_gold_last_month(String fum_gold_last_month) {
		this.fum_gold_last_month = fum_gold_last_month;
	}

	public void setFum_gold_last_week(String fum_gold_last_week) {
		this.fum_gold_last_week = fum_gold_last_week;
	}

	public void setFum_gold_this_month(String fum_gold_this_month) {
		this.fum_gold_this_month = fum_gold_this_month;
	}

	public void setFum_gold_this_week(String fum_gold_this_week) {
		this.fum_gold_this_week = fum_gold_this_week;
	}

	public void setFum_gold_total(long fum_gold_total) {
		this.fum_gold_total = fum_gold_total;
	}

	public void setFum_id(String fum_id) {
		this.fum_id = fum_id;
	}

	/**
	 * The order differs from field order, because fum_gold_total is printed right after fum_gold.
	 * Fields appear as stored, so a null string prints as null.
	 */
	@Override
	public String toString() {
		return "TvMoney [fum_id=" + fum_id + ", fu_uid=" + fu_uid + ", fc_id="
				+ fc_id + ", fum_gold=" + fum_gold + ", fum_gold_total="
				+ fum_gold_total + ", fum_gold_this_week="
				+ fum_gold_this_week + ", fum_gold_this_month="
				+ fum_gold_this_month + ", fum_gold_last_week="
				+ fum_gold_last_week + ", fum_gold_last_month="
				+ fum_gold_last_month + ", fum_count_time_week="
				+ fum_count_time_week + ", fum_count_time_month="
				+ fum_count_time_month + ", fum_create_time="
				+ fum_create_time + ", fum_exchange_times="
				+ fum_exchange_times + "]";
	}

	/**
	 * Argument order matters because eleven of the thirteen parameters are strings. For example,
	 * swapping fum_gold_this_week and fum_gold_last_week still compiles but stores each value in
	 * the other's field. The two longs sit fourth and last.
	 */
	public TvMoney(String fum_id, String fu_uid, String fc_id, long fum_gold,
			String fum_gold_this_week, String fum_gold_this_month,
			String fum_gold_last_week, String fum_gold_last_month,
			String fum_count_time_week, String fum_count_time_month,
			String fum_create_time, String fum_exchange_times,
			long fum_gold_total) {
		super();
		this.fum_id = fum_id;
		this.fu_uid = fu_uid;
		this.fc_id = fc_id;
		this.fum_gold = fum_gold;
		this.fum_gold_this_week = fum_gold_this_week;
		this.fum_gold_this_month = fum_gold_this_month;
		this.fum_gold_last_week = fum_gold_last_week;
		this.fum_gold_last_month = fum_gold_last_month;
		this.fum_count_time_week = fum_count_time_week;
		this.fum_count_time_month = fum_count_time_month;
		this.fum_create_time = fum_create_time;
		this.fum_exchange_times = fum_exchange_times;
		this.fum_gold_total = fum_gold_total;
	}

	/**
	 * Returns the constant 1L through an instance method; it reads no per-object state.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}

}
