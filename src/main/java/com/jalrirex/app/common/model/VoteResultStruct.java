/*
 * Serializable pair of an int status and an award string from a vote reply; status reads 0 and
 * award stays null until set.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Result of a vote submission.
 */
public class VoteResultStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private int status;
	private String award;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAward() {
		return award;
	}

	public void setAward(String award) {
		this.award = award;
	}

}
