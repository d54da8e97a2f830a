/*
 * Holds six String attributes of a page record: title, style, keywords, content, template and
 * update time. Getters return each value through HashUtils.safeString, and setters store it
 * unchanged.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.io.Serializable;

/**
 * 信息相关的类
 */
public class WebInfo implements Serializable {
    private static final long serialVersionUID = 1L;

	private String title;
	private String style;
	private String keywords;
	private String content;
	private String template;
	private String updatetime;

	/**
	 * All six getters follow this pattern. The raw stored value is seen only in toString.
	 */
	public String getContent() {
		return HashUtils.safeString(content);
	}

	public String getKeywords() {
		return HashUtils.safeString(keywords);
	}

	public String getStyle() {
		return HashUtils.safeString(style);
	}

	public String getTemplate() {
		return HashUtils.safeString(template);
	}

	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public String getUpdatetime() {
		return HashUtils.safeString(updatetime);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	@Override
	public String toString() {
		// Concatenates the raw fields, so a field that was never set shows as null.
		return "WebInfo [title=" + title + ", style=" + style + ", keywords="
				+ keywords + ", content=" + content + ", template=" + template
				+ ", updatetime=" + updatetime + "]";
	}
	
    /**
     * Returns the constant 1 held in serialVersionUID.
     */
    public long getSerialversionuid() {
        return serialVersionUID;
    }
}
