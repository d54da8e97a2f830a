/*
 * Holds one award record as eighteen public String fields, each read through a getter that passes
 * it through HashUtils.safeString and written through a plain setter. The only logic is isCanGet,
 * which turns frig_end_mark into a yes/no answer. Because the fields are public, code that reads
 * them directly gets the raw stored value and skips the safeString wrapping that the getters
 * apply.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

import java.io.Serializable;

public class AwardStruct implements Serializable {
	/**
	 * Fixed serial version, so serialized instances stay compatible while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every value is kept as a string, including day counts and times, so any numeric or date use
	 * must parse them at the call site.
	 */
	public String fc_id,fa_pic_small,fa_exchange_end_time,fa_exchange_days,fa_id,fa_title,fa_way,frig_id,
		frig_end_info,frig_end_mark,frig_ifget_info,frig_time,frig_way,frig_way_info,
		fu_uid,fre_id,fre_ifget,fre_return_code;
	
	public String getFa_exchange_days() {
	
		return HashUtils.safeString(fa_exchange_days);
	}
	public String getFa_exchange_end_time() {
	
		return HashUtils.safeString(fa_exchange_end_time);
	}
	public String getFa_id() {
	
		return HashUtils.safeString(fa_id);
	}
	public String getFa_pic_small() {
	
		return HashUtils.safeString(fa_pic_small);
	}
	public String getFa_title() {
	
		return HashUtils.safeString(fa_title);
	}
	public String getFa_way() {
	
		return HashUtils.safeString(fa_way);
	}
	public String getFc_id() {
	
		return HashUtils.safeString(fc_id);
	}
	public String getFre_id() {
	
		return HashUtils.safeString(fre_id);
	}
	public String getFre_ifget() {
	
		return HashUtils.safeString(fre_ifget);
	}
	public String getFre_return_code() {
	
		return HashUtils.safeString(fre_return_code);
	}
	public String getFrig_end_info() {
	
		return HashUtils.safeString(frig_end_info);
	}
	public String getFrig_end_mark() {
	
		return HashUtils.safeString(frig_end_mark);
	}
	public String getFrig_id() {
	
		return HashUtils.safeString(frig_id);
	}
	public String getFrig_ifget_info() {
	
		return HashUtils.safeString(frig_ifget_info);
	}
	public String getFrig_time() {
	
		return HashUtils.safeString(frig_time);
	}
	public String getFrig_way() {
	
		return HashUtils.safeString(frig_way);
	}
	public String getFrig_way_info() {
	
		return HashUtils.safeString(frig_way_info);
	}
	public String getFu_uid() {
	
		return HashUtils.safeString(fu_uid);
	}
	public void setFa_exchange_days(String fa_exchange_days) {
	
		this.fa_exchange_days = fa_exchange_days;
	}
	public void setFa_exchange_end_time(String fa_exchange_end_time) {
	
		this.fa_exchange_end_time = fa_exchange_end_time;
	}
	public void setFa_id(String fa_id) {
	
		this.fa_id = fa_id;
	}
	public void setFa_pic_small(String fa_pic_small) {
	
		this.fa_pic_small = fa_pic_small;
	}
	public void setFa_title(String fa_title) {
	
		this.fa_title = fa_title;
	}
	public void setFa_way(String fa_way) {
	
		this.fa_way = fa_way;
	}
	public void setFc_id(String fc_id) {
	
		this.fc_id = fc_id;
	}
	public void setFre_id(String fre_id) {
	
		this.fre_id = fre_id;
	}
	public void setFre_ifget(String fre_ifget) {
	
		this.fre_ifget = fre_ifget;
	}
	public void setFre_return_code(String fre_return_code) {
	
		this.fre_return_code = fre_return_code;
	}
	public void setFrig_end_info(String frig_end_info) {
	
		this.frig_end_info = frig_end_info;
	}
	public void setFrig_end_mark(String frig_end_mark) {
	
		this.frig_end_mark = frig_end_mark;
	}
	public void setFrig_id(String frig_id) {
	
		this.frig_id = frig_id;
	}
	public void setFrig_ifget_info(String frig_ifget_info) {
	
		this.frig_ifget_info = frig_ifget_info;
	}
	public void setFrig_time(String frig_time) {
	
		this.frig_time = frig_time;
	}
	public void setFrig_way(String frig_way) {
	
		this.frig_way = frig_way;
	}
	public void setFrig_way_info(String frig_way_info) {
	
		this.frig_way_info = frig_way_info;
	}
	public void setFu_uid(String fu_uid) {
	
		this.fu_uid = fu_uid;
	}
	/**
	 * 是否可以兑换
	 */
	public boolean isCanGet(){
		// The mark must first pass ObjectUtils.isNotEmpty; then a value of "0" yields true, while
		// "1" or any other text yields false.
		if(ObjectUtils.isNotEmpty(frig_end_mark)){
			if("0".equalsIgnoreCase(frig_end_mark))
				return true;
			else
				return false;
		}
		// With no usable mark, the award is treated as not obtainable.
		return false;
	}

	/**
	 * Returns the fixed serial version constant, 1.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
