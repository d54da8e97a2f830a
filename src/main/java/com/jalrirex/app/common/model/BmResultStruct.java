/*
 * Holds a result made of an account string, a double amount num and a message. The account and
 * message getters go through HashUtils.safeString, while num is a primitive that reads 0.0 until
 * set.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

public class BmResultStruct implements Serializable{
	public String account ;
	public double num;
	/**
	 * The explicit null matches the default; toString prints it as null until setMessage runs.
	 */
	public String message = null;
	
	public String getAccount() {
		return HashUtils.safeString(account);
	}
	public String getMessage() {
		return HashUtils.safeString(message);
	}
	public double getNum() {
		return num;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNum(double num) {
		this.num = num;
	}

	@Override
	public String toString() {
		return "BmResultStruct [account=" + account + ", num=" + num
				+ ", message=" + message + "]";
	}
	
}
