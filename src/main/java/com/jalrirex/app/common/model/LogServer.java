/*
 * Holds the address of a log server as an IP string, a port and a second IP string. getServer_ip
 * goes through HashUtils.safeString but getServer_ip_v2 returns the raw value, and server_port is
 * an int that reads 0 until set.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 日志服务器地址
 */

public class LogServer implements Serializable {


	/**
	 * 日志服务器ip地址
	 */
	public String server_ip;
	/**
	 * 日志服务器端口
	 */
	public int server_port;
	/**
	 * 日志服务器ipV2
	 */
	public String server_ip_v2;
	public String getServer_ip() {
		return HashUtils.safeString(server_ip);
	}
	public String getServer_ip_v2() {
		return server_ip_v2;
	}
	public int getServer_port() {
		return server_port;
	}
	public void setServer_ip(String server_ip) {
		this.server_ip = server_ip;
	}
	public void setServer_ip_v2(String server_ip_v2) {
		this.server_ip_v2 = server_ip_v2;
	}
	public void setServer_port(int server_port) {
		this.server_port = server_port;
	}
	@Override
	public String toString() {
		return "LogServer{" +
				"server_ip='" + server_ip + '\'' +
				", server_port=" + server_port +
				", server_ip_v2='" + server_ip_v2 + '\'' +
				'}';
	}
}
