package com.jalrirex.app.base.model.template;

import java.io.Serializable;

/**
 * Base of every server reply: the result code (0 means success) and the server's message.
 */
public class ObjResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
