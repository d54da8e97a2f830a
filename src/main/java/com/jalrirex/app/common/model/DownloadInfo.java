/*
 * Tracks one download's current position, total size, and cancel and finished flags. All four are
 * public and are first set through the single four-argument constructor.
 */
package com.jalrirex.app.common.model;

import java.io.Serializable;

public class DownloadInfo implements Serializable{

	public long currentPosttion;
	public long fileSize;
	public boolean cancel;
	public boolean isFinished;
	
	/**
	 * Declaring this constructor removes Java's implicit no-arg constructor, so every instance
	 * must be created with all four values.
	 */
	public DownloadInfo(long currentPosttion, long fileSize, boolean cancel, boolean isFinished) {
		
		this.currentPosttion = currentPosttion;
		this.fileSize = fileSize;
		this.cancel = cancel;
		this.isFinished = isFinished;
	}
	public long getCurrentPosttion() {
		return currentPosttion;
	}
	public long getFileSize() {
		return fileSize;
	}
	public boolean isCancel() {
		return cancel;
	}
	public boolean isFinished() {
		return isFinished;
	}
	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
	public void setCurrentPosttion(long currentPosttion) {
		this.currentPosttion = currentPosttion;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	/**
	 * Nothing ties isFinished to currentPosttion reaching fileSize, so callers must set the flag
	 * themselves.
	 */
	public void setFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}
	@Override
	public String toString() {
		return "DownloadInfo [currentPosttion=" + currentPosttion + ", fileSize=" + fileSize + ", cancel=" + cancel + ", isFinished=" + isFinished + "]";
	}
	
	
}
