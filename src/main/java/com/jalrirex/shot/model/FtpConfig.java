/*
 * Holds FTP connection settings as plain strings, each with a getter and setter and no parsing or
 * validation, and renders them in toString.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

public class FtpConfig extends BaseEntity {
	/** ftp用户名 */
	private String ftp_username;
	/** ftp密码 */
	private String ftp_password;
	/** ftp服务器地址 */
	private String ftp_server;
	/** ftp服务器端口 */
	private String ftp_port;
	/** 超时时间 */
	private String ftp_expire;
	/** 连接限制 */
	private String ftp_connect_limit;

	public String getFtp_connect_limit() {
		return ftp_connect_limit;
	}

	public String getFtp_expire() {
		return ftp_expire;
	}

	public String getFtp_password() {
		return ftp_password;
	}

	/**
	 * Port, timeout and connection limit are all Strings, so callers convert them. For example,
	 * Integer.parseInt("21") gives 21, while a null or "abc" value throws NumberFormatException.
	 */
	public String getFtp_port() {
		return ftp_port;
	}

	public String getFtp_server() {
		return ftp_server;
	}

	public String getFtp_username() {
		return ftp_username;
	}

	public void setFtp_connect_limit(String ftp_connect_limit) {
		this.ftp_connect_limit = ftp_connect_limit;
	}

	public void setFtp_expire(String ftp_expire) {
		this.ftp_expire = ftp_expire;
	}

	public void setFtp_password(String ftp_password) {
		this.ftp_password = ftp_password;
	}

	public void setFtp_port(String ftp_port) {
		this.ftp_port = ftp_port;
	}

	public void setFtp_server(String ftp_server) {
		this.ftp_server = ftp_server;
	}

	public void setFtp_username(String ftp_username) {
		this.ftp_username = ftp_username;
	}

	/**
	 * This formats as FtpConfig [ftp_username=..., ...]. Unlike CommonConfig, no values are
	 * quoted, so an unset server prints as ftp_server=null.
	 */
	@Override
	public String toString() {
		return "FtpConfig [ftp_username=" + ftp_username + ", ftp_password="
				+ ftp_password + ", ftp_server=" + ftp_server + ", ftp_port="
				+ ftp_port + ", ftp_expire=" + ftp_expire
				+ ", ftp_connect_limit=" + ftp_connect_limit + "]";
	}
}
