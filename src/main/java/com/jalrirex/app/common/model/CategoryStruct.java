/*
 * Models one news category (栏目) with ids, names, images, share links, child categories, topic
 * contents and menu lists, most of it public and reachable both directly and through getters and
 * setters. Most String getters pass their field through HashUtils.safeString, while the list
 * getters and getThumb_share, getUrl and getApp_show_style return the raw field. Identity rests on
 * catname alone: equals and hashCode ignore catid, so two records with different ids but the same
 * name collide in sets and maps. setChild is the one setter with a side effect, keeping hasChild
 * in step with child.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;
import core.util.base.ObjectUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻栏目对象
 */
public class CategoryStruct extends BaseBean {
	private String app_icon;
	public String catid;
	public String arrparentid;
	public String type;
	/**
	 * These start as empty strings, so getThumb_share, which skips HashUtils.safeString, gives ""
	 * until a setter stores something else.
	 */
	public String image = "";
	public String thumb_share = "";
	public String catname;
	public String description; // 栏目描述
	/**
	 * Derived by setChild. Because the field is public it can also be written directly, after
	 * which it no longer follows child.
	 */
	public boolean hasChild = false;
	public String detImg = ""; // 详情界面图片

	private String child; // 是否有子栏目
	public String full_path = "";  // 全路径栏目

	public String url; // share_url
	public String weiboUrl;// 微博分享
	/**
	 * Starts equal to UN_TYPE_NORMAL; the UN_TYPE_* constants below list the values named here.
	 */
	public String unType = "0"; // 用来判断 类似"头条号" 等

	private String slide_catid;
	public String follower_count;
	private String app_show_style;
	/**
	 * Elements are instances of the inner class AppChildCat, which can only be created through an
	 * enclosing CategoryStruct.
	 */
	public List<AppChildCat> app_child_cat; // 子分类
	public String views; // 专题栏目的 浏览量
	public boolean isfollow;
	public static final String DET_IMG = "det_img";
	public static final String LIVE_TIME_STR = "live_time_str";
	public static final String WEIBO_URL = "weibourl";
	/**普通**/
	public static final String UN_TYPE_NORMAL = "0";
	/**头条号**/
	public static final String UN_TYPE_TOUTIAO = "1";
	/**主持人**/
	public static final String UN_TYPE_HOST = "2";

	public ArrayList<ContentStruct> lists; // 专题内容
	/**
	 * Read by isSelected; it takes no part in equals, hashCode or toString.
	 */
	private boolean selected;

	/**
	 * 设置菜单
	 */
	public List<ActionMenuStruct> itv_setting;
	/**
	 * 新菜单接口
	 */
	public List<ItvOther> itv_other;
	/**
	 * 新菜单接口
	 */
	private List<NewfieldItem> newfield;

	public CategoryStruct() {
	}

	/**
	 * Matches only when both objects are exactly CategoryStruct and both names pass
	 * ObjectUtils.isNotEmpty; then the names decide. Because it compares getClass, subclasses
	 * never match. Example: (catid "1", catname "News") equals (catid "2", catname "News"), but
	 * two distinct objects with null names are unequal. The other side's name is read through
	 * getCatname, this side's through the raw field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj != null && obj.getClass() == CategoryStruct.class) {
			CategoryStruct compareObj = (CategoryStruct) obj;
			if (ObjectUtils.isNotEmpty(compareObj) && ObjectUtils.isNotEmpty(compareObj.getCatname()) && ObjectUtils.isNotEmpty(catname))
				return catname.equals(compareObj.getCatname());
		}
		return false;
	}

	/**
	 * Consistent with equals, since any two equal objects share a non-empty catname; a null name
	 * hashes to 0.
	 */
	@Override
	public int hashCode() {
		return catname != null ? catname.hashCode() : 0;
	}

	/**
	 * Sets only the id and name; every other field keeps its declared default.
	 */
	public CategoryStruct(String _catId, String _catName) {
		this.catid = _catId;
		this.catname = _catName;
	}

	/**
	 * Being a non-static inner class, each instance holds a reference to its enclosing
	 * CategoryStruct, which Java serialization also writes out.
	 */
	public class AppChildCat implements Serializable{
		private String catid;
		private String catname;

		public String getCatid() {
			return HashUtils.safeString(catid);
		}

		public String getCatname() {
			return HashUtils.safeString(catname);
		}

		public void setCatid(String catid) {
			this.catid = catid;
		}

		public void setCatname(String catname) {
			this.catname = catname;
		}

		/**
		 * Prints the raw fields, so unset values appear as null rather than passing through
		 * HashUtils.safeString.
		 */
		@Override
		public String toString() {
			return "AppChildCat{" +
					"catid='" + catid + '\'' +
					", catname='" + catname + '\'' +
					'}';
		}
	}

	public String getApp_icon() {
		return HashUtils.safeString(app_icon);
	}

	public String getCatid() {
		return HashUtils.safeString(catid);
	}

	public String getArrparentid() {
		return HashUtils.safeString(arrparentid);
	}

	public String getType() {
		return HashUtils.safeString(type);
	}

	public String getImage() {
		return HashUtils.safeString(image);
	}

	public String getCatname() {
		return HashUtils.safeString(catname);
	}

	public String getDescription() {
		return HashUtils.safeString(description);
	}

	public String getChild() {
		return HashUtils.safeString(child);
	}

	public String getDetImg() {
		return HashUtils.safeString(detImg);
	}

	public String getWeiboUrl() {
		return HashUtils.safeString(weiboUrl);
	}

	public String getUnType() {
		return HashUtils.safeString(unType);
	}

	public List<NewfieldItem> getNewfield() {
		return newfield;
	}

	public ArrayList<ContentStruct> getLists() {
		return lists;
	}

	public List<ActionMenuStruct> getItv_setting() {
		return itv_setting;
	}

	public String getFull_path() {
		return HashUtils.safeString(full_path);
	}

	public List<ItvOther> getItv_other() {
		return itv_other;
	}

	public String getThumb_share() {
		return thumb_share;
	}

	public String getUrl() {
		return url;
	}

	public String getSlide_catid() {
		return HashUtils.safeString(slide_catid);
	}

	public String getFollower_count() {
		return HashUtils.safeString(follower_count);
	}

	public String getApp_show_style() {
		return app_show_style;
	}

	public String getViews() {
		return HashUtils.safeString(views);
	}

	public boolean isSelected() {
		return selected;
	}

	public List<AppChildCat> getApp_child_cat() {
		return app_child_cat;
	}

	public boolean isfollow() {
		return isfollow;
	}

	/**
	 * Leaves out thumb_share, url, follower_count, app_show_style, app_child_cat, views, isfollow,
	 * selected and newfield.
	 */
	@Override
	public String toString() {
		return "CategoryStruct{" +
				"app_icon='" + app_icon + '\'' +
				", catid='" + catid + '\'' +
				", arrparentid='" + arrparentid + '\'' +
				", type='" + type + '\'' +
				", image='" + image + '\'' +
				", catname='" + catname + '\'' +
				", slide_catid='" + slide_catid + '\'' +
				", hasChild=" + hasChild +
				", child='" + child + '\'' +
				", description='" + description + '\'' +
				", detImg='" + detImg + '\'' +
				", weiboUrl='" + weiboUrl + '\'' +
				", unType='" + unType + '\'' +
				", lists=" + lists +
				", itv_setting=" + itv_setting +
				", full_path='" + full_path + '\'' +
				", itv_other=" + itv_other +
				'}';
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSlide_catid(String slide_catid) {
		this.slide_catid = slide_catid;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setThumb_share(String thumb_share) {
		this.thumb_share = thumb_share;
	}

	/**
	 * hasChild becomes true only for exactly "1": setChild("1") gives true, while "0", "", " 1" or
	 * null give false. Calling equals on the literal keeps null from throwing.
	 */
	public void setChild(String child) {
		this.child = child;
		hasChild = "1".equals(child);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFollower_count(String follower_count) {
		this.follower_count = follower_count;
	}

	public void setArrparentid(String arrparentid) {
		this.arrparentid = arrparentid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDetImg(String detImg) {
		this.detImg = detImg;
	}

	public void setWeiboUrl(String weiboUrl) {
		this.weiboUrl = weiboUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUnType(String unType) {
		this.unType = unType;
	}

	public void setLists(ArrayList<ContentStruct> lists) {
		this.lists = lists;
	}

	/**
	 * Takes an ArrayList although the field is a List, so a caller holding another List type must
	 * copy it into an ArrayList first.
	 */
	public void setItv_setting(ArrayList<ActionMenuStruct> itv_setting) {
		this.itv_setting = itv_setting;
	}

	public void setFull_path(String full_path) {
		this.full_path = full_path;
	}

	public void setItv_other(List<ItvOther> itv_other) {
		this.itv_other = itv_other;
	}

	public void setNewfield(List<NewfieldItem> newfield) {
		this.newfield = newfield;
	}

	public void setApp_child_cat(List<AppChildCat> app_child_cat) {
		this.app_child_cat = app_child_cat;
	}

	public void setApp_show_style(String app_show_style) {
		this.app_show_style = app_show_style;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public void setIsfollow(boolean isfollow) {
		this.isfollow = isfollow;
	}
}
