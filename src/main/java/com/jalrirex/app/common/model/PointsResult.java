/*
 * Serializable pair of ints, taskCount and points, with plain accessors; both read 0 when never
 * set, so a zero cannot tell an absent value from a real one.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * Points task summary of the user.
 */
public class PointsResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private int taskCount;
	private int points;

	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

}
