/*
 * Models a redeemable item as strings, boxed numbers, a delivery list of LbsInfo and an image
 * array. Most string getters return HashUtils.safeString of their field, and the numeric getters
 * return the boxed values as stored, which can be null. setFa_pics both stores the raw picture
 * string and derives fapics from it, making it the one setter with side work. Writing the public
 * fa_pics field or calling setFapics changes one value without touching the other.
 */
package com.jalrirex.app.common.model;

import core.util.base.Logger;
import core.util.base.ObjectUtils;
import core.util.base.HashUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A redeemable item. Fields are public, so direct reads bypass the HashUtils.safeString done by the
 * string getters.
 */
public class Commodity implements Serializable {
	public String fa_id;
	public String fc_id; //类别
	public String fat_id;  //类型
	public String fa_title;
	public String fa_pics;

	/**
	 * Filled by splitting fa_pics on ";;" in setFa_pics, or set directly by setFapics. It is
	 * private, so assigning the public fa_pics field leaves this array as it was.
	 */
	private String[] fapics;

	public String fa_pic_small;
	public String fa_type;
	/**
	 * These boxed Double and Long fields stay null when unset, and their getters pass that null
	 * through. Unboxing the result into double or long then throws NullPointerException.
	 */
	public Double fa_discount;  //商品折扣
	public Double fa_money;  //先兑换金额
	public Long fa_gold;  //兑换积分/金币
	public Long fa_store;  //库存
	public String fa_start_time;  //开始时间
	public String fa_end_time;  //结束时间
	public String fa_order;  //排序
	public String fa_info;  //简介(json)
	public Long fa_number;  //限制数量
	public String fa_tuijian;  //推荐 (1:推荐,2:不推荐)
	public String fa_way;  //兑换方案 首先，优先，允许兑换，禁止兑换
	public String fa_exchange_text;  //兑换次数的文字显示
	public String fa_store_text;  //库存的文字显示
	public String fa_way_text;  //兑换方案的文字显示
	public String fa_gameget; //是否特价(1:是,2:否)
	public String fa_hide; //是否隐藏(1:是,0:否)
	public String fa_stat; //状态 (1:正常 2:草稿 3:已获得)
	private String url;
	public List<LbsInfo> lbs;  //配送方式
	/**
	 * A primitive int, so it reads 0 until set.
	 */
	public int fa_exchange_status;
	public String fa_exchange;

	public Double getFa_discount() {
		return fa_discount;
	}

	public String getFa_end_time() {
		return HashUtils.safeString(fa_end_time);
	}

	public String getFa_exchange() {
		return HashUtils.safeString(fa_exchange);
	}

	public int getFa_exchange_status() {
		return fa_exchange_status;
	}

	public String getFa_exchange_text() {
		return HashUtils.safeString(fa_exchange_text);
	}

	public String getFa_gameget() {
		return HashUtils.safeString(fa_gameget);
	}

	public Long getFa_gold() {
		return fa_gold;
	}

	public String getFa_hide() {
		return HashUtils.safeString(fa_hide);
	}

	public String getFa_id() {
		return HashUtils.safeString(fa_id);
	}

	public String getFa_info() {
		return HashUtils.safeString(fa_info);
	}

	public Double getFa_money() {
		return fa_money;
	}

	public Long getFa_number() {
		return fa_number;
	}

	public String getFa_order() {
		return HashUtils.safeString(fa_order);
	}

	public String getFa_pic_small() {
		return HashUtils.safeString(fa_pic_small);
	}

	public String getFa_pics() {
		return HashUtils.safeString(fa_pics);
	}

	public String getFa_start_time() {
		return HashUtils.safeString(fa_start_time);
	}

	public String getFa_stat() {
		return HashUtils.safeString(fa_stat);
	}

	public Long getFa_store() {
		return fa_store;
	}

	public String getFa_store_text() {
		return HashUtils.safeString(fa_store_text);
	}

	public String getFa_title() {
		return HashUtils.safeString(fa_title);
	}

	public String getFa_tuijian() {
		return HashUtils.safeString(fa_tuijian);
	}

	public String getFa_type() {
		return HashUtils.safeString(fa_type);
	}

	public String getFa_way() {
		return HashUtils.safeString(fa_way);
	}

	public String getFa_way_text() {
		return HashUtils.safeString(fa_way_text);
	}

	/**
	 * Returns the stored array itself, not a copy, so callers that change its elements change this
	 * item. It is null until one of the two setters fills it.
	 */
	public String[] getFapics() {
		return fapics;
	}

	public String getFat_id() {
		return HashUtils.safeString(fat_id);
	}

	public String getFc_id() {
		return HashUtils.safeString(fc_id);
	}

	/**
	 * Returns the stored list reference, null until setLbs or a direct field write provides one.
	 */
	public List<LbsInfo> getLbs() {
		return lbs;
	}

	/**
	 * Unlike the other string getters, url is returned without HashUtils.safeString.
	 */
	public String getUrl() {
		return url;
	}

	public void setFa_discount(Double fa_discount) {
		this.fa_discount = fa_discount;
	}

	public void setFa_end_time(String fa_end_time) {
		this.fa_end_time = fa_end_time;
	}

	public void setFa_exchange(String fa_exchange) {
		this.fa_exchange = fa_exchange;
	}

	public void setFa_exchange_status(int fa_exchange_status) {
		this.fa_exchange_status = fa_exchange_status;
	}

	public void setFa_exchange_text(String fa_exchange_text) {
		this.fa_exchange_text = fa_exchange_text;
	}

	public void setFa_gameget(String fa_gameget) {
		this.fa_gameget = fa_gameget;
	}

	public void setFa_gold(Long fa_gold) {
		this.fa_gold = fa_gold;
	}

	public void setFa_hide(String fa_hide) {
		this.fa_hide = fa_hide;
	}

	public void setFa_id(String fa_id) {
		this.fa_id = fa_id;
	}

	public void setFa_info(String fa_info) {
		this.fa_info = fa_info;
	}

	public void setFa_money(Double fa_money) {
		this.fa_money = fa_money;
	}

	public void setFa_number(Long fa_number) {
		this.fa_number = fa_number;
	}

	public void setFa_order(String fa_order) {
		this.fa_order = fa_order;
	}

	public void setFa_pic_small(String fa_pic_small) {
		this.fa_pic_small = fa_pic_small;
	}

	/**
	 * Stores the raw string, logs it at debug level, then splits it on ";;". For "a.jpg;;b.jpg"
	 * fapics becomes ["a.jpg", "b.jpg"]. A trailing separator, as in "a.jpg;;", yields just
	 * ["a.jpg"], because String.split drops trailing empty strings.
	 */
	public void setFa_pics(String fa_pics) {
		this.fa_pics = fa_pics;
		Logger.debug("fa_pics=="+fa_pics);
		// When ObjectUtils.isNotEmpty rejects the value, fapics keeps whatever it held before. So
		// setting an empty string after a non-empty one leaves the old image array in place.
		if (ObjectUtils.isNotEmpty(fa_pics)) {
			this.fapics = fa_pics.split(";;");
		}
	}

	public void setFa_start_time(String fa_start_time) {
		this.fa_start_time = fa_start_time;
	}

	public void setFa_stat(String fa_stat) {
		this.fa_stat = fa_stat;
	}

	public void setFa_store(Long fa_store) {
		this.fa_store = fa_store;
	}

	public void setFa_store_text(String fa_store_text) {
		this.fa_store_text = fa_store_text;
	}

	public void setFa_title(String fa_title) {
		this.fa_title = fa_title;
	}

	public void setFa_tuijian(String fa_tuijian) {
		this.fa_tuijian = fa_tuijian;
	}

	public void setFa_type(String fa_type) {
		this.fa_type = fa_type;
	}

	public void setFa_way(String fa_way) {
		this.fa_way = fa_way;
	}

	public void setFa_way_text(String fa_way_text) {
		this.fa_way_text = fa_way_text;
	}

	/**
	 * Replaces the array without changing fa_pics, so after this call the two can list different
	 * images.
	 */
	public void setFapics(String[] fapics) {
		this.fapics = fapics;
	}

	public void setFat_id(String fat_id) {
		this.fat_id = fat_id;
	}

	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}

	public void setLbs(List<LbsInfo> lbs) {
		this.lbs = lbs;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Shows the raw fields and renders fapics with Arrays.toString, so its elements appear rather
	 * than the array identity. url is not part of the output.
	 */
	@Override
	public String toString() {
		return "Commodity{" +
				"fa_id='" + fa_id + '\'' +
				", fc_id='" + fc_id + '\'' +
				", fat_id='" + fat_id + '\'' +
				", fa_title='" + fa_title + '\'' +
				", fa_pics='" + fa_pics + '\'' +
				", fapics=" + Arrays.toString(fapics) +
				", fa_pic_small='" + fa_pic_small + '\'' +
				", fa_type='" + fa_type + '\'' +
				", fa_money=" + fa_money +
				", fa_gold=" + fa_gold +
				", fa_store=" + fa_store +
				", fa_start_time='" + fa_start_time + '\'' +
				", fa_end_time='" + fa_end_time + '\'' +
				", fa_order='" + fa_order + '\'' +
				", fa_discount=" + fa_discount +
				", fa_info='" + fa_info + '\'' +
				", fa_number=" + fa_number +
				", fa_tuijian=" + fa_tuijian +
				", fa_way='" + fa_way + '\'' +
				", fa_exchange_text='" + fa_exchange_text + '\'' +
				", fa_store_text='" + fa_store_text + '\'' +
				", fa_way_text='" + fa_way_text + '\'' +
				", fa_gameget='" + fa_gameget + '\'' +
				", fa_hide='" + fa_hide + '\'' +
				", fa_stat='" + fa_stat + '\'' +
				", fa_exchange='" + fa_exchange + '\'' +
				", lbs=" + lbs +
				'}';
	}
}
