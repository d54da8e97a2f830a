/*
 * Holds a flat set of settings: length limits for article titles, content and file descriptions,
 * image and video count, size and time limits, upload formats, a default upload channel id, a log
 * server address and port, and several strings for banners and category ids. Each value is a boxed
 * number or a String with a plain getter and setter. Any of them may be null until it is set, and
 * nothing here validates or derives a value. The class extends BaseEntity, carries a fixed
 * serialVersionUID, and renders its values in toString.
 */
package com.jalrirex.shot.model;

import com.jalrirex.app.common.videorecode.model.BaseEntity;

public class CommonConfig extends BaseEntity {
	/**
	 * Java serialization uses this to match serialized data to the class. Keeping it fixed lets
	 * data written before a field change still be read; changing it makes that earlier data
	 * unreadable.
	 */
	private static final long serialVersionUID = 8020477397903663776L;

	/** 内容最大长度 */
	private Integer article_content_maxlen;

	/** 标题最小长度 */
	private Integer article_title_minlen;

	/** 标题最大长度 */
	private Integer article_title_maxlen;

	/** 内容最小长度 */
	private Integer article_content_minlen;

	/** 图片个数 */
	private Integer article_img_num;

	/** 图片大小 */
	private Integer article_img_filesize;

	/** 视频个数 */
	private Integer article_video_num;

	/** 视频大小 */
	private Integer article_video_filesize;

	/** 视频时间长度 */
	private Integer article_video_time;

	/** 默认上传频道id */
	private String upload_default_channel_id;

	/** 上传图片格式 */
	private String upload_img_ext;

	/** 上传视频格式 */
	private String upload_video_ext;

	/** 文件说明最小长度 */
	private Integer file_description_minlen;

	/** 文件说明最大长度 */
	private Integer file_description_maxlen;

	/** 当前时间戳 */
	private Long sys_time;

	/** 日志服务器地址 */
	private String log_server;

	/** 日志服务端口 */
	private Integer log_port;

	/** 作者个数 */
	private Integer artielc_author_num;

	/**
	 * This String and the three fields after it are stored and returned exactly as given; nothing
	 * here parses or checks them.
	 */
	private String msg_repasswd;

	private String banner;
	
	private String rmt_banner_catid;
	
	private String ad_catid; // 广告栏目ID

	public String getAd_catid() {
		return ad_catid;
	}

	/**
	 * Numeric settings are boxed Integers and may be null if never set, so unboxing one straight
	 * into an int throws NullPointerException.
	 */
	public Integer getArticle_content_maxlen() {
		return article_content_maxlen;
	}

	public Integer getArticle_content_minlen() {
		return article_content_minlen;
	}

	public Integer getArticle_img_filesize() {
		return article_img_filesize;
	}

	public Integer getArticle_img_num() {
		return article_img_num;
	}

	public Integer getArticle_title_maxlen() {
		return article_title_maxlen;
	}

	public Integer getArticle_title_minlen() {
		return article_title_minlen;
	}

	public Integer getArticle_video_filesize() {
		return article_video_filesize;
	}

	public Integer getArticle_video_num() {
		return article_video_num;
	}

	public Integer getArticle_video_time() {
		return article_video_time;
	}

	public Integer getArtielc_author_num() {
		return artielc_author_num;
	}

	public String getBanner() {
		return banner;
	}

	public Integer getFile_description_maxlen() {
		return file_description_maxlen;
	}

	public Integer getFile_description_minlen() {
		return file_description_minlen;
	}

	public Integer getLog_port() {
		return log_port;
	}

	public String getLog_server() {
		return log_server;
	}

	public String getMsg_repasswd() {
		return msg_repasswd;
	}

	public String getRmt_banner_catid() {
		return rmt_banner_catid;
	}

	/**
	 * This returns the stored value only; nothing in this class reads the clock, so it stays null
	 * or keeps an old value until setSys_time is called.
	 */
	public Long getSys_time() {
		return sys_time;
	}

	public String getUpload_default_channel_id() {
		return upload_default_channel_id;
	}

	/**
	 * This returns the format string exactly as set; splitting it or matching it against a file's
	 * extension is left to the caller.
	 */
	public String getUpload_img_ext() {
		return upload_img_ext;
	}

	public String getUpload_video_ext() {
		return upload_video_ext;
	}

	public void setAd_catid(String ad_catid) {
		this.ad_catid = ad_catid;
	}

	/**
	 * Setters store the value as given, with no range check and no comparison against the paired
	 * min or max, so a minlen larger than its maxlen is kept as is.
	 */
	public void setArticle_content_maxlen(Integer article_content_maxlen) {
		this.article_content_maxlen = article_content_maxlen;
	}

	public void setArticle_content_minlen(Integer article_content_minlen) {
		this.article_content_minlen = article_content_minlen;
	}

	public void setArticle_img_filesize(Integer article_img_filesize) {
		this.article_img_filesize = article_img_filesize;
	}

	public void setArticle_img_num(Integer article_img_num) {
		this.article_img_num = article_img_num;
	}

	public void setArticle_title_maxlen(Integer article_title_maxlen) {
		this.article_title_maxlen = article_title_maxlen;
	}

	public void setArticle_title_minlen(Integer article_title_minlen) {
		this.article_title_minlen = article_title_minlen;
	}

	public void setArticle_video_filesize(Integer article_video_filesize) {
		this.article_video_filesize = article_video_filesize;
	}

	public void setArticle_video_num(Integer article_video_num) {
		this.article_video_num = article_video_num;
	}

	public void setArticle_video_time(Integer article_video_time) {
		this.article_video_time = article_video_time;
	}

	public void setArtielc_author_num(Integer artielc_author_num) {
		this.artielc_author_num = artielc_author_num;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setFile_description_maxlen(Integer file_description_maxlen) {
		this.file_description_maxlen = file_description_maxlen;
	}

	public void setFile_description_minlen(Integer file_description_minlen) {
		this.file_description_minlen = file_description_minlen;
	}

	/**
	 * The port is kept as an Integer with no check that it falls in the valid port range.
	 */
	public void setLog_port(Integer log_port) {
		this.log_port = log_port;
	}

	public void setLog_server(String log_server) {
		this.log_server = log_server;
	}

	public void setMsg_repasswd(String msg_repasswd) {
		this.msg_repasswd = msg_repasswd;
	}

	public void setRmt_banner_catid(String rmt_banner_catid) {
		this.rmt_banner_catid = rmt_banner_catid;
	}

	public void setSys_time(Long sys_time) {
		this.sys_time = sys_time;
	}

	public void setUpload_default_channel_id(String upload_default_channel_id) {
		this.upload_default_channel_id = upload_default_channel_id;
	}

	public void setUpload_img_ext(String upload_img_ext) {
		this.upload_img_ext = upload_img_ext;
	}

	public void setUpload_video_ext(String upload_video_ext) {
		this.upload_video_ext = upload_video_ext;
	}

	/**
	 * This builds a single-line summary by concatenation. String fields are wrapped in single
	 * quotes and numeric ones are not, and nulls print as the text null. For example,
	 * article_title_minlen set to 5 with banner unset gives article_title_minlen=5 and
	 * banner='null'.
	 */
	@Override
	public String toString() {
		return "CommonConfig{" +
				"article_content_maxlen=" + article_content_maxlen +
				", article_title_minlen=" + article_title_minlen +
				", article_title_maxlen=" + article_title_maxlen +
				", article_content_minlen=" + article_content_minlen +
				", article_img_num=" + article_img_num +
				", article_img_filesize=" + article_img_filesize +
				", article_video_num=" + article_video_num +
				", article_video_filesize=" + article_video_filesize +
				", article_video_time=" + article_video_time +
				", upload_img_ext='" + upload_img_ext + '\'' +
				", upload_video_ext='" + upload_video_ext + '\'' +
				", file_description_minlen=" + file_description_minlen +
				", file_description_maxlen=" + file_description_maxlen +
				", sys_time=" + sys_time +
				", log_server='" + log_server + '\'' +
				", log_port=" + log_port +
				", artielc_author_num=" + artielc_author_num +
				", msg_repasswd='" + msg_repasswd + '\'' +
				", banner='" + banner + '\'' +
				'}';
	}
}
