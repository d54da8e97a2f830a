package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * Getters are mixed. bbs, comment, fun, microlive, mob, pai, user and voice pass through
 * HashUtils.safeString, while ar, ar_down, carlife, chengdu_zhengwu, comment_ws, culture_cloud,
 * official_account, qa and report return the raw field and may be null.
 */
public class Servers implements Serializable {
	/**
	 * Every field stays null until its setter runs; no constructor fills them.
	 */
	private String ar;
	private String ar_down;
	private String bbs;
	private String carlife;
	private String chengdu_zhengwu;
	private String comment;
	private String comment_ws;
	private String culture_cloud;
	private String fun;
	private String mob;

	private String microlive;
	private String official_account;
	private String pai;

	private String qa;

	private String report;

	private String user;

	private String voice;

	/**
	 * @return the ar
	 */
	public String getAr() {
		// Raw field, not passed through HashUtils.safeString like getBbs; check for null.
		return ar;
	}

	/**
	 * @return the ar_down
	 */
	public String getAr_down() {
		return ar_down;
	}

	/**
	 * @return the bbs
	 */
	public String getBbs() {
		return HashUtils.safeString(bbs);
	}

	public String getCarlife() {
		return carlife;
	}

	public String getChengdu_zhengwu() {
		return chengdu_zhengwu;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return HashUtils.safeString(comment);
	}

	public String getComment_ws() {
		return comment_ws;
	}

	public String getCulture_cloud() {
		return culture_cloud;
	}

	public String getFun() {
		return HashUtils.safeString(fun);
	}

	/**
	 * @return the microlive
	 */
	public String getMicrolive() {
		return HashUtils.safeString(microlive);
	}

	/**
	 * @return the mob
	 */
	public String getMob() {
		return HashUtils.safeString(mob);
	}

	/**
	 * @return the official_account
	 */
	public String getOfficial_account() {
		return official_account;
	}

	/**
	 * @return the pai
	 */
	public String getPai() {
		return HashUtils.safeString(pai);
	}

	/**
	 * @return the qa
	 */
	public String getQa() {
		return qa;
	}

	/**
	 * @return the report
	 */
	public String getReport() {
		return report;
	}

	public String getUser() {
		return HashUtils.safeString(user);
	}

	/**
	 * @return the voice
	 */
	public String getVoice() {
		return HashUtils.safeString(voice);
	}

	/**
	 * @param ar
	 *            the ar to set
	 */
	public void setAr(String ar) {
		this.ar = ar;
	}

	/**
	 * @param ar_down
	 *            the ar_down to set
	 */
	public void setAr_down(String ar_down) {
		this.ar_down = ar_down;
	}

	/**
	 * @param bbs
	 *            the bbs to set
	 */
	public void setBbs(String bbs) {
		this.bbs = bbs;
	}

	public void setCarlife(String carlife) {
		this.carlife = carlife;
	}

	public void setChengdu_zhengwu(String chengdu_zhengwu) {
		this.chengdu_zhengwu = chengdu_zhengwu;
	}

	/**
	 * @param comment
	 *            the comment to set
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setComment_ws(String comment_ws) {
		this.comment_ws = comment_ws;
	}

	public void setCulture_cloud(String culture_cloud) {
		this.culture_cloud = culture_cloud;
	}

	/**
	 * @param fun
	 *            the fun to set
	 */
	public void setFun(String fun) {
		this.fun = fun;
	}

	/**
	 * @param microlive
	 *            the microlive to set
	 */
	public void setMicrolive(String microlive) {
		this.microlive = microlive;
	}

	/**
	 * @param mob
	 *            the mob to set
	 */
	public void setMob(String mob) {
		this.mob = mob;
	}

	/**
	 * @param official_account
	 *            the official_account to set
	 */
	public void setOfficial_account(String official_account) {
		this.official_account = official_account;
	}

	/**
	 * @param pai
	 *            the pai to set
	 */
	public void setPai(String pai) {
		this.pai = pai;
	}

	/**
	 * @param qa
	 *            the qa to set
	 */
	public void setQa(String qa) {
		this.qa = qa;
	}

	/**
	 * @param report
	 *            the report to set
	 */
	public void setReport(String report) {
		this.report = report;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @param voice
	 *            the voice to set
	 */
	public void setVoice(String voice) {
		this.voice = voice;
	}

	/**
	 * Omits ar, ar_down, comment_ws, qa and report, so those never show in logs.
	 */
	@Override
	public String toString() {
		return "Servers{" + "mob='" + mob + '\'' + ", fun='" + fun + '\'' + ", user='" + user + '\'' + ", bbs='" + bbs + '\'' + ", pai='" + pai + '\'' + ", voice='" + voice + '\'' + ", microlive='" + microlive + '\'' + ", comment='" + comment + '\'' + ", carlife='" + carlife + '\'' + ", chengdu_zhengwu='" + chengdu_zhengwu + '\'' + ", official_account='" + official_account + '\'' + ", culture_cloud='" + culture_cloud + '\'' +
				'}';
	}
}
