/*
 * Serializable response shape for one page of comments: paging data, the list of comments, a
 * separate essence comment block and a sofa-time record. Each nested type is a field bag with
 * getters and setters. ListsEntity also carries a commentType that starts as normal and changes
 * only through its setter, and it can nest earlier comments as VideoCommentStruct items in parent.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class VideoCommentListStruct implements Serializable {
	private PagebarEntity pagebar;
	/**
	 * The list reference is stored and returned as given, so changes made through either reference
	 * are shared.
	 */
	private List<ListsEntity> lists;
	private CommentListStruct essence;//精彩评论中间数据
	private  ShaPinTime hasShaPinTime;//沙发时间
	public CommentListStruct getEssence() {
		return essence;
	}
	public ShaPinTime getHasShaPinTime() {
		return hasShaPinTime;
	}
	public List<ListsEntity> getLists() {
		return lists;
	}
	public PagebarEntity getPagebar() {
		return pagebar;
	}
	public void setEssence(CommentListStruct essence) {
		this.essence = essence;
	}
	public void setHasShaPinTime(ShaPinTime hasShaPinTime) {
		this.hasShaPinTime = hasShaPinTime;
	}
	public void setLists(List<ListsEntity> lists) {
		this.lists = lists;
	}
	public void setPagebar(PagebarEntity pagebarentity) {
		this.pagebar=pagebarentity;
	}
	/**
	 * One comment in the list. Most getters pass through HashUtils.safeString, but getStatus,
	 * getAllow_audio_comment and getParent return raw fields that may be null.
	 */
	public static class ListsEntity extends BaseBean{
		/**
		 * Values for commentType; these are ints and are kept apart from the type string field.
		 */
		public static final int COMMENT_TYPE_NORMAL=1;//普通评论
		public static final int COMMENT_TYPE_ESSENCE=2;//精彩评论
		private String id;
		private String username;
		private String ip;
		private String avatar;
		private String attach;//图集评论传图集地址
		private String content;
		private String creat_at;
		private String status;//禁言判断
		private String reply;//回复父id
		/**
		 * Replied-to comments as VideoCommentStruct items, which order themselves by floorNum
		 * through their compareTo.
		 */
		private List<VideoCommentStruct> parent;
		private String module;
		private String like_status; //点赞状态
		/**
		 * A primitive count, so an absent value reads as 0 rather than null.
		 */
		private int like_count; //点赞数量
		private String duration;//录音评论的录音时长
		private String origin;//vp评论
		private String type;//类型
		private String allow_audio_comment;//是否允许录音评论
		/**
		 * Independent of the type string; only setCommentType changes it from its default of 1.
		 */
		private int commentType=COMMENT_TYPE_NORMAL;//评论类型
		public String getAllow_audio_comment() {
			return allow_audio_comment;
		}
		public String getAttach() {
			return HashUtils.safeString(attach);
		}
		public String getAvatar() {
			return HashUtils.safeString(avatar);
		}
		public int getCommentType() {
			return commentType;
		}
		public String getContent() {
			return HashUtils.safeString(content);
		}
		public String getCreat_at() {
			return HashUtils.safeString(creat_at);
		}
		public String getDuration() {
			return HashUtils.safeString(duration);
		}
		public String getId() {
			return HashUtils.safeString(id);
		}

		public String getIp() {
			return HashUtils.safeString(ip);
		}

		public int getLike_count() {
			return like_count;
		}

		public String getLike_status() {
			return HashUtils.safeString(like_status);
		}

		public String getModule() {
			return HashUtils.safeString(module);
		}

		public String getOrigin() {
			return HashUtils.safeString(origin);
		}

		public List<VideoCommentStruct> getParent() {
			return parent;
		}

		public String getReply() {
			return HashUtils.safeString(reply);
		}

		public String getStatus() {
			return status;
		}

		public String getType() {
			return HashUtils.safeString(type);
		}

		public String getUsername() {
			return HashUtils.safeString(username);
		}

		public void setAllow_audio_comment(String allowAudioComment) {
			this.allow_audio_comment=allowAudioComment;
		}

		public void setAttach(String attach) {
			this.attach=attach;
		}
		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		public void setCommentType(int type) {
			commentType=type;
		}

		public void setContent(String content) {
			this.content = content;
		}
		
		public void setCreat_at(String creatAt) {
			this.creat_at=creatAt;
		}

		public void setDuration(String duration) {
			this.duration=duration;
		}

		public void setId(String id) {
			this.id = id;
		}
		public void setIp(String ip) {
			this.ip = ip;
		}

		public void setLike_count(int likeCount) {
			this.like_count=likeCount;
		}

		public void setLike_status(String like_status) {
			this.like_status = like_status;
		}
		
		public void setModule(String module) {
			this.module=module;
		}

		public void setOrigin(String origin) {
			this.origin=origin;
		}

		public void setParent(List<VideoCommentStruct> parent) {
			this.parent=parent;
		}

		public void setReply(String reply) {
			this.reply=reply;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setType(String type) {
			this.type=type;
		}

		public void setUsername(String username) {
			this.username=username;
		}



	}
	/**
	 * Paging numbers as plain ints, each 0 until set; nothing here checks that nowpage lies within
	 * pages or that count and pagesize agree.
	 */
	public static class PagebarEntity implements Serializable{
		private int nowpage;
		private int pages;
		private int count;
		private int pagesize;
		public int getCount() {
			return count;
		}
		public int getNowpage() {
			return nowpage;
		}
		public int getPages() {
			return pages;
		}
		public int getPagesize() {
			return pagesize;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setNowpage(int nowpage) {
			this.nowpage = nowpage;
		}
		public void setPages(int pages) {
			this.pages = pages;
		}
		public void setPagesize(int pagesize) {
			this.pagesize = pagesize;
		}
		
	}
	/**
	 * Sofa-time record pairing an int time with a show string; no code here links the two.
	 */
	public static class ShaPinTime implements Serializable{
		private int shafa_time;
		private String show;
		public int getShafa_time() {
			return shafa_time;
		}
		public String getShow() {
			return show;
		}
		public void setShafa_time(int shafa_time) {
			this.shafa_time = shafa_time;
		}
		public void setShow(String show) {
			this.show = show;
		}

	}
	/**
	 * Nested values print through their own toString; lists prints through List.toString, which
	 * calls each element's toString, while PagebarEntity and ShaPinTime define none and so print
	 * the default Object form of class name and hash.
	 */
	@Override
	public String toString() {
		return "VideoCommentListStruct{" +
				"pagebar=" + pagebar +
				", lists=" + lists +
				", essence=" + essence +
				", hasShaPinTime=" + hasShaPinTime +
				'}';
	}
}
