/*
 * Carries playback data for one video: up to four URLs by definition level plus title, thumbnail,
 * ids, timing, position and type values. getVideoUrl picks a URL for the bean's definitionType.
 * Each private static helper walks its own fallback order through the four URL getters and skips
 * empty ones, so a missing preferred definition still yields another available URL. The helpers
 * overload the instance getters of the same name by taking the bean as a parameter.
 */
package com.jalrirex.app.common.model;

import android.text.TextUtils;

import core.util.base.ObjectUtils;

/**
 * 视频播放信息封装类
 */
public class VideoInforBean {

	/**
	 * definitionType defaults to 0, so a bean whose definition is never set resolves through the
	 * ultra order.
	 */
	public static final int VIDEO_DEFINITION_ULTRA =0;
	public static final int VIDEO_DEFINITION_HIGH =1;
	public static final int VIDEO_DEFINITION_STANDARD =2;	
	public static final int VIDEO_DEFINITION_LOW =3;
	
	private String UdUrl;
	private String title;
	private String thumbUrl;
	private String hdUrl;
	private String sdUrl;
	private String ldUrl;
	private String catId;
	private String connId;
	private long startTime;
	private long endTime;
	private long currentPostion;
	private int VideoType;
	private int definitionType;
	
	/**
	 * 获取低清晰度
	 */
	private static String getLdUrl(VideoInforBean bean){
		// Low order: ld, hd, sd, ud. If all four are null or empty by TextUtils.isEmpty, the
		// result stays the empty string.
		String result="";
		if(!TextUtils.isEmpty(bean.getLdUrl())){
			result=bean.getLdUrl();
		}else if(!TextUtils.isEmpty(bean.getHdUrl())){
			result=bean.getHdUrl();
		}else if(!TextUtils.isEmpty(bean.getSdUrl())){
			result=bean.getSdUrl();
		}else if(!TextUtils.isEmpty(bean.getUdUrl())){
			result=bean.getUdUrl();
		}
		return result;
	}
	
	/**
	 * 获取标准清晰度
	 */
	private static String getSdUrl(VideoInforBean bean){
		// Standard order: sd, ld, hd, ud, so the lower level is tried before the higher ones.
		String result="";
		if(!TextUtils.isEmpty(bean.getSdUrl())){
			result=bean.getSdUrl();
		}else if(!TextUtils.isEmpty(bean.getLdUrl())){
			result=bean.getLdUrl();
		}else if(!TextUtils.isEmpty(bean.getHdUrl())){
			result=bean.getHdUrl();
		}else if(!TextUtils.isEmpty(bean.getUdUrl())){
			result=bean.getUdUrl();
		}
		return result;
	}
	
	/**
	 * 获取 高清清晰度
	 */
	private static String getHdUrl(VideoInforBean bean){
		// High order: hd, sd, ld, ud, with ud tried last.
		String result="";
		if(!TextUtils.isEmpty(bean.getHdUrl())){
			result=bean.getHdUrl();
		}else if(!TextUtils.isEmpty(bean.getSdUrl())){
			result=bean.getSdUrl();
		}else if(!TextUtils.isEmpty(bean.getLdUrl())){
			result=bean.getLdUrl();
		}else if(!TextUtils.isEmpty(bean.getUdUrl())){
			result=bean.getUdUrl();
		}
		return result;
	}
	
	/**
	 * 获取 超清清晰度
	 */
	private static String getUdUrl(VideoInforBean bean){
		// Ultra order: ud, hd, sd, ld, stepping down one level at a time.
		String result="";
		if(!TextUtils.isEmpty(bean.getUdUrl())){
			result=bean.getUdUrl();
		}else if(!TextUtils.isEmpty(bean.getHdUrl())){
			result=bean.getHdUrl();
		}else if(!TextUtils.isEmpty(bean.getSdUrl())){
			result=bean.getSdUrl();
		}else if(!TextUtils.isEmpty(bean.getLdUrl())){
			result=bean.getLdUrl();
		}
		return result;
	}
	
	/**
	 * 获取 播放视频路径地址
	 */
	public static String getVideoUrl(VideoInforBean bean){
		String videoUrl = "";
		// A bean that ObjectUtils.isNotEmpty rejects yields the empty string before definitionType
		// is read.
		if(!ObjectUtils.isNotEmpty(bean)) return "";
		int definition = bean.getDefinitionType();
		// A definitionType outside 0 to 3 matches no case and leaves the empty string. Example:
		// HIGH with only ldUrl set tries hd, then sd, then ld, and returns ldUrl.
		switch(definition){
			case VideoInforBean.VIDEO_DEFINITION_ULTRA:
				videoUrl = getUdUrl(bean);
				break;
			case VideoInforBean.VIDEO_DEFINITION_HIGH:
				videoUrl = getHdUrl(bean);
				break;
			case VideoInforBean.VIDEO_DEFINITION_STANDARD:
				videoUrl = getSdUrl(bean);
				break;
			case VideoInforBean.VIDEO_DEFINITION_LOW:
				videoUrl = getLdUrl(bean);
				break;
		}
		return videoUrl;
	}

	public String getCatId() {
		return catId;
	}

	public String getConnId() {
		return connId;
	}

	public long getCurrentPostion() {
		return currentPostion;
	}



	public int getDefinitionType() {
		return definitionType;
	}
	public long getEndTime() {
		return endTime;
	}

	public String getHdUrl() {
		return hdUrl;
	}

	public String getLdUrl() {
		return ldUrl;
	}

	public String getSdUrl() {
		return sdUrl;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUdUrl() {
		return UdUrl;
	}

	public int getVideoType() {
		return VideoType;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setConnId(String connId) {
		this.connId = connId;
	}

	public void setCurrentPostion(long currentPostion) {
		this.currentPostion = currentPostion;
	}

	public void setDefinitionType(int definitionType) {
		this.definitionType = definitionType;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setHdUrl(String hdUrl) {
		this.hdUrl = hdUrl;
	}

	public void setLdUrl(String ldUrl) {
		this.ldUrl = ldUrl;
	}

	public void setSdUrl(String sdUrl) {
		this.sdUrl = sdUrl;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUdUrl(String udUrl) {
		UdUrl = udUrl;
	}

	public void setVideoType(int videoType) {
		VideoType = videoType;
	}

	/**
	 * Leaves out UdUrl, catId and connId.
	 */
	@Override
	public String toString() {
		return "VideoInforBean{" +
				"title='" + title + '\'' +
				", thumbUrl='" + thumbUrl + '\'' +
				", hdUrl='" + hdUrl + '\'' +
				", sdUrl='" + sdUrl + '\'' +
				", ldUrl='" + ldUrl + '\'' +
				", startTime=" + startTime +
				", endTime=" + endTime +
				", currentPostion=" + currentPostion +
				", VideoType=" + VideoType +
				", definitionType=" + definitionType +
				'}';
	}
}
