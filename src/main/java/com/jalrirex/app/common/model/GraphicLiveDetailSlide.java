/*
 * One carousel item: an image link, a title, a target url, the image width and height kept as
 * text, an is_hf value and a selected flag. Setters store values as given.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
* 轮播内容的实体类
*/
public class GraphicLiveDetailSlide extends BaseBean {

	/** 广告图片url **/
	private String img;
	
	/** 广告标题 **/
	private String title;
	
	/** 广告地址 **/
	private String url;
	
	/** 图片宽度 用于设定宽高比**/
	private String img_w;
	
	/** 图片高度 用于设定宽高比**/
	private String img_h;

	/** 标记这条轮播是否选中 **/
	private boolean selected=false;

	/**
	 * Unlike the other text fields, returned by its getter without HashUtils.safeString.
	 */
	private String is_hf;

	public String getImg() {
		return HashUtils.safeString(img);
	}
	
	/**
	 * 图片高度 用于设定宽高比
	 * @return
	 */
	public String getImg_h() {
		return HashUtils.safeString(img_h);
	}
	
	/**
	 * 图片宽度 用于设定宽高比
	 * @return
	 */
	public String getImg_w() {
		// Width and height are strings, so a caller computing a ratio has to parse both and handle
		// text that is not a number.
		return HashUtils.safeString(img_w);
	}

	/**
	 * Returned as set, so it is null on a slide built with the no-argument constructor until
	 * setIs_hf is called.
	 */
	public String getIs_hf() {
		return is_hf;
	}

	/**
	 * 获取标题
	 * @return
	 */
	public String getTitle() {
		return HashUtils.safeString(title);
	}
	
	/**
	 * 获取url
	 * @return
	 */
	public String getUrl() {
		return HashUtils.safeString(url);
	}

	/**
	 * Explicitly initialised to false; toString prints neither this flag nor is_hf.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImg_h(String img_h) {
		this.img_h = img_h;
	}

	public void setImg_w(String img_w) {
		this.img_w = img_w;
	}

	public void setIs_hf(String is_hf) {
		this.is_hf = is_hf;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public GraphicLiveDetailSlide() {
		super();

	}

	@Override
	public String toString() {
		return "GraphicLiveDetailSlide{" +
				"img='" + img + '\'' +
				", title='" + title + '\'' +
				", url='" + url + '\'' +
				", img_w='" + img_w + '\'' +
				", img_h='" + img_h + '\'' +
				'}';
	}
}
