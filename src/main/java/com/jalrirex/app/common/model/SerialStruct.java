package com.jalrirex.app.common.model;

import java.io.Serializable;

/**
 * One episode of a series: its title and play URL. isPlaying marks the episode being played.
 */
public class SerialStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String url;
	public boolean isPlaying;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
