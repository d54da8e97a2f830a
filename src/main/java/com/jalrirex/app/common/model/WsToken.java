/*
 * Serializable holder of a single token string with a plain getter and setter; it stays null until
 * set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Token for the live-comment websocket.
 */
public class WsToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
