/*
 * Holds the data for one game download: where to fetch it, the package and version code, the
 * activity to launch, the related button id, the download result and the saved file path. It is a
 * plain bean, filled by the eight-argument constructor or by the setters. String getters pass
 * their values through HashUtils.safeString, and versionCode is returned as is.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * WAP 首页返回的游戏类
 *
 */
public class WapGame implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**  游戏名称 */
	private String gameName;
	
	/**  游戏下载地址 */
	private String downloadUrl;
	
	/**  游戏包名 */
	private String packageName;
	
	/**  游戏版本号 */
	private int versionCode;
	
	/**   游戏下默认启动的Activity名字 */
	private String startActivityName;

    /** 游戏下载图标的Id */
	private String buttonId;
	
	/** 是否下载成功 */
	private String succ;

	/** 下载文件路径 */
	private String saveFilePath;

	/**
	 * The parameters are positional, and versionCode is the only int, so mixing up any two of the
	 * seven String arguments compiles without error.
	 */
	public WapGame(String gameName, String downloadUrl, String packageName,int versionCode, String startActivityName, String buttonId, String succ,String saveFilePath) {
		this.gameName = gameName;
		this.downloadUrl = downloadUrl;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.startActivityName = startActivityName;
		this.buttonId = buttonId;
		this.succ = succ;
		this.saveFilePath = saveFilePath;
	}

	/**
	 * Every String getter here returns HashUtils.safeString of its field, never the raw field.
	 */
	public String getButtonId() {
		return HashUtils.safeString(buttonId);
	}

	public String getDownloadUrl() {
		return HashUtils.safeString(downloadUrl);
	}

	public String getGameName() {
		return HashUtils.safeString(gameName);
	}

	public String getPackageName() {
		return HashUtils.safeString(packageName);
	}
	
	public String getSaveFilePath() {
		return HashUtils.safeString(saveFilePath);
	}

	public String getStartActivityName() {
		return HashUtils.safeString(startActivityName);
	}

	public String getSucc() {
		return HashUtils.safeString(succ);
	}
	
	public int getVersionCode() {
		return versionCode;
	}

	public void setButtonId(String buttonId) {
		this.buttonId = buttonId;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSaveFilePath(String saveFilePath) {
		this.saveFilePath = saveFilePath;
	}

	public void setStartActivityName(String startActivityName) {
		this.startActivityName = startActivityName;
	}

	public void setSucc(String succ) {
		this.succ = succ;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	@Override
	public String toString() {
		// Builds the text from the raw fields and lists every field except saveFilePath, so that
		// path never shows in this output.
		return "WapGame [gameName=" + gameName + ", downloadUrl="
				+ downloadUrl + ", packageName=" + packageName
				+ ", versionCode=" + versionCode + ", startActivityName="
				+ startActivityName + ", buttonId=" + buttonId + ", succ="
				+ succ + "]";
	}

	/**
	 * All Strings stay null and versionCode stays 0 until they are set.
	 */
	public WapGame() {

	}

    /**
     * Exposes the serialVersionUID constant, 1, as an instance getter.
     */
    public long getSerialversionuid() {
        return serialVersionUID;
    }

}
