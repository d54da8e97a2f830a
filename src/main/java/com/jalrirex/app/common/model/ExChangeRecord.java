/*
 * Records one redemption: the item (faId, faTitle, fcId, faPics), the user (fuUid, fuMobile), the
 * amount spent, count, time, order code and outcome. Unlike the string getters, the primitive,
 * boolean and array values come back exactly as stored.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * One redemption record. Fields are public, so direct reads skip the HashUtils.safeString applied by
 * the string getters.
 */
public class ExChangeRecord implements Serializable {
    private static final long serialVersionUID = 1L;
	public String freId;
	public String faId;  //商品id
	public String faTitle;  //商品名
	/**
	 * freGold and freTime are primitive longs, so an unset value reads as 0 rather than null. The
	 * unit of freTime is not fixed by this class.
	 */
	public long freGold;  //兑换花费的余额
	public String fuMobile;  //手机号
	public int freNumber;  //数目
	public String fuUid;  //用户id
	public long freTime;  //兑换时间
	public String fcId;  //类别
	public String freOrderid;  //兑换码
	/**
	 * getFaPics hands out this array reference directly, so writing to its elements alters the
	 * record.
	 */
	public String[] faPics;
	/**
	 * A primitive boolean, so it is false until set.
	 */
	public boolean freIfget; //兑换结果 
	
	public String getFaId() {
		return HashUtils.safeString(faId);
	}
	public String[] getFaPics() {
		return faPics;
	}
	public String getFaTitle() {
		return HashUtils.safeString(faTitle);
	}
	public String getFcId() {
		return HashUtils.safeString(fcId);
	}
	public long getFreGold() {
		return freGold;
	}
	public String getFreId() {
		return HashUtils.safeString(freId);
	}
	public int getFreNumber() {
		return freNumber;
	}
	public String getFreOrderid() {
		return HashUtils.safeString(freOrderid);
	}
	public long getFreTime() {
		return freTime;
	}
	public String getFuMobile() {
		return HashUtils.safeString(fuMobile);
	}
	public String getFuUid() {
		return HashUtils.safeString(fuUid);
	}
	public boolean isFreIfget() {
		return freIfget;
	}
	public void setFaId(String faId) {
		this.faId = faId;
	}
	public void setFaPics(String[] faPics) {
		this.faPics = faPics;
	}
	public void setFaTitle(String faTitle) {
		this.faTitle = faTitle;
	}
	public void setFcId(String fcId) {
		this.fcId = fcId;
	}
	public void setFreGold(long freGold) {
		this.freGold = freGold;
	}
	public void setFreId(String freId) {
		this.freId = freId;
	}
	public void setFreIfget(boolean freIfget) {
		this.freIfget = freIfget;
	}
	public void setFreNumber(int freNumber) {
		this.freNumber = freNumber;
	}
	public void setFreOrderid(String freOrderid) {
		this.freOrderid = freOrderid;
	}
	public void setFreTime(long freTime) {
		this.freTime = freTime;
	}
	public void setFuMobile(String fuMobile) {
		this.fuMobile = fuMobile;
	}
	public void setFuUid(String fuUid) {
		this.fuUid = fuUid;
	}
	/**
	 * Returns the fixed serialVersionUID of 1L through an instance method.
	 */
	public long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
