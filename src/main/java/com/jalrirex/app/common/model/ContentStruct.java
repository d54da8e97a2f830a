/*
 * Holds one content item, such as an article, video, live stream or play bill, as a bean whose
 * fields are filled from server data. Most accessors hand back a field unchanged or pass it
 * through HashUtils.safeString. A few derive values instead. The time getters read second-based
 * numeric strings, append "000" to make milliseconds and format them with DateUtils.
 * getCurPlayIndex finds the current play bill entry against ServerTimePrefs. A small integer
 * selectState backs the select/just-select/unselect flags. equals compares catid and id, and
 * hashCode uses id alone.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;
import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;
import com.jalrirex.app.common.util.DateUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 *         功能说明 : 公用基础文章实体类
 */
public class ContentStruct extends BaseBean implements Serializable {
	/**
	 * Both getSerialVersionUID and getSerialversionuid return this same value, 1L.
	 */
	private static final long serialVersionUID = 1L;

	private String contentid;

	// id
	public String getId() {
		// equals and hashCode read the id field directly rather than through this getter.
		return HashUtils.safeString(id);
	}

	public boolean isTop(){
		// With the literal on the left, a null top gives false instead of throwing. Only the exact
		// string "1" counts as top, so values like " 1" or "true" give false.
		return "1".equals(top);
	}

	public void setId(String id) {
		this.id = id;
	}

	private String id;
	// 当期播出id
	private String playbillid;

	/**
	 * Meant to hold PLAY_STATUS_PLAYING or PLAY_STATUS_STOP, but setPlayStatus stores any int
	 * unchecked. The field stays 0, matching neither constant, until it is set.
	 */
	private int playStatus;

	// 直播类型
	private String live_type;
	// 直播状态
	private String live_status;
	public static final int PLAY_STATUS_PLAYING = 1;
	public static final int PLAY_STATUS_STOP = 2;

	/**
	 * Same value as the literal -99 that getCurPlayIndex returns when no entry matches, and that
	 * getNoPlayBill returns.
	 */
	public static final int NO_PLAY_BILL = -99;

	//上屏广告
	private ContentStruct ad_top;

	/**
	 * 分类id
	 */

	private String catid = "";
	/**
	 * 标题
	 */

	private String title;
	/**
	 * 时间
	 */

	private String date;
	/**
	 * 简介
	 */

	private String description;
	/**
	 * 图片
	 */

	private String thumb = "";
	/**
	 * 次要图片1
	 */

	private String thumb_other = "";

	/**
	 * One of the four video URL fields tested by hasVideoUrl, together with videourl_low,
	 * videourl_fhd and videourl_hd.
	 */
	private String videourl;

	private String url;
	/**
	 * 视频地址fhd
	 */


	private String videourl_fhd;
	/**
	 * 视频地址hd
	 */


	private String videourl_hd;


	private String videourl_low;


	private String contenttype;

	/**
	 * 音频地址
	 */


	private String mp3_url;
	/**
	 * 点击率
	 */


	private String views;
	/**
	 * 点赞数
	 */


	private int liked;

	/**
	 * Kept separate from liked and likeCount. Each has its own setter, and no method copies a
	 * value between them.
	 */
	private int like_count;

	public int getIslike() {
		return islike;
	}

	public void setIslike(int islike) {
		this.islike = islike;
	}

	/**
	 * An int flag held apart from the boolean hasLiked. Setting one leaves the other unchanged.
	 */
	private int islike;


	private String duration;


	/**
	 * Stored as a primitive long, so it reads 0 until a setter runs. getIfinfavorite boxes it on
	 * the way out.
	 */
	private long ifinfavorite;

	public int getThumb_width() {
		return thumb_width;
	}

	/**
	 * Defaults to 0 when the server sends no width, and thumb_height below does the same, so
	 * callers that divide by these must allow for 0.
	 */
	private int thumb_width;

	public void setThumb_width(int thumb_width) {
		this.thumb_width = thumb_width;
	}

	private int thumb_height;

	public int getThumb_height() {
		return thumb_height;
	}

	public void setThumb_height(int thumb_height) {
		this.thumb_height = thumb_height;
	}

	/**
	 * 收藏
	 */
	public void setIfinfavorite(Long ifinfavorite) {
		// Unboxing a null Long here throws NullPointerException, because the field is a primitive
		// long.
		this.ifinfavorite = ifinfavorite;
	}

	public void setIfinfavorite(long ifinfavorite) {
		this.ifinfavorite = ifinfavorite;
	}

	/**
	 * Returns the class constant, 1L, exactly as getSerialversionuid below does.
	 */
	public long getSerialVersionUID() {
		return serialVersionUID;
	}

	public long getSerialversionuid() {
		return serialVersionUID;
	}


	/**
	 * 关键字
	 */


	private String keywords_str;

	/**
	 * 关键字连接
	 */


	private String keywords;

	/**
	 * 描述
	 */


	private String spec;
	/**
	 * HLS Url
	 */


	private String hf_url;

	/**
	 * iOS HLS 地址
	 */


	private String ios_hf_url;

	/**
	 * Android HLS 地址
	 */


	private String android_hf_url;

	/**
	 * iOS 超清晰 HLS 地址
	 */


	private String ios_hf_HDlive_url;

	/**
	 * 超清晰 HLS 地址
	 */


	private String android_hf_HDlive_url;

	/**
	 * iOS 标清晰 HLS 地址
	 */


	private String ios_hf_Slive_url;

	/**
	 * 标清晰 HLS 地址
	 */


	private String android_hf_Slive_url;

	/**
	 * iOS RTMP 地址
	 */


	private String ios_url;

	/**
	 * Android RTMP 地址
	 */


	private String android_url;

	/**
	 * iOS 超清晰 RTMP 地址
	 */


	private String ios_HDlive_url;

	/**
	 * 超清晰 RTMP 地址
	 */


	private String android_HDlive_url;

	/**
	 * iOS 标清晰 RTMP 地址
	 */


	private String ios_Slive_url;

	/**
	 * 标清晰 RTMP 地址
	 */


	private String android_Slive_url;

	/**
	 * 是否单独设置首页幻灯图片
	 */

	private String is_bigthumb;

	private String tvorfm;

	private String is_cdtv5;


	//系列剧
	private String series_type;

	private List<SerialStruct> series_list;

	private String content;

	private String catname;

	private String category_id;

	private List<PaiFile> files;

	private JumpModel jump;

	private String position;

	private String singup_url;

	private String thumb_android;

	private String thumb_big;

	private String thumb_mob;

	private String thumb_share;

	private String top;

	private String view_num;

	private String userid;

	private String is_award;


	/**
	 * Starts out null. setPictureurls/getPictureurls and setPict1ureurls/getPict1ureurls all read
	 * and write this one field.
	 */
	private ArrayList<PicStruct> pict1ureurls = null;

	/**
	 * 发布时间
	 */
	public String getNewsPublishTime() {
		// Tries sources in a fixed order. adddate wins whenever it is non-empty. If not, and both
		// updatetime and inputtime are present, the larger of the two is used. If only one is
		// present, that one is used. The chosen value is read as seconds and formatted as relative
		// text by DateUtils.formatRelativeTime.
		try {
			if (ObjectUtils.isNotEmpty(adddate)) {
				// Appending "000" turns a seconds string into milliseconds without multiplying.
				// For example, "1500" becomes "1500000", which parses to 1500000 ms.
				return DateUtils.formatRelativeTime(Long.parseLong(adddate+"000"));
			} else if (ObjectUtils.isNotEmpty(updatetime) && ObjectUtils.isNotEmpty(inputtime)) {
				long u = Long.parseLong(updatetime);
				long t = Long.parseLong(inputtime);
				// Compares the numbers, not the strings. For u=20 and t=9 updatetime wins, even
				// though "20" < "9" as text. When the two are equal, inputtime is used.
				if (u > t) {
					return DateUtils.formatRelativeTime(Long.parseLong(updatetime+"000"));
				} else {
					return DateUtils.formatRelativeTime(Long.parseLong(inputtime+"000"));
				}
			} else if (!ObjectUtils.isNotEmpty(updatetime) && ObjectUtils.isNotEmpty(inputtime)) {
				// Reached when updatetime is empty but inputtime is set.
				return DateUtils.formatRelativeTime(Long.parseLong(inputtime+"000"));
			} else if (ObjectUtils.isNotEmpty(updatetime) && !ObjectUtils.isNotEmpty(inputtime)) {
				return DateUtils.formatRelativeTime(Long.parseLong(updatetime+"000"));
			}

		} catch (Exception e) {
			// Any exception is swallowed here, such as NumberFormatException from a non-digit
			// value like "12a", or one raised while formatting. Control then falls through to
			// return "".
			e.printStackTrace();
		}
		// Also reached when none of adddate, updatetime or inputtime is non-empty.
		return "";
	
	}

	/**
	 * Uses the same source order as getNewsPublishTime but returns raw milliseconds. For example,
	 * updatetime "30" with inputtime "25" returns 30000.
	 */
	public long getNewsPublishTimeLong() {
		try {
		if(ObjectUtils.isNotEmpty(adddate)){
			return Long.parseLong(adddate + "000");
		}
		else if (ObjectUtils.isNotEmpty(updatetime) && ObjectUtils.isNotEmpty(inputtime)){
			long u = Long.parseLong(updatetime);
			long t = Long.parseLong(inputtime);
			if(u > t){
				return Long.parseLong(updatetime + "000");
			}else{
				return Long.parseLong(inputtime + "000");
			}
		}
		else if(!ObjectUtils.isNotEmpty(updatetime) && ObjectUtils.isNotEmpty(inputtime)){
			return Long.parseLong(inputtime + "000");
		}
		else if(ObjectUtils.isNotEmpty(updatetime) && !ObjectUtils.isNotEmpty(inputtime)){
			return Long.parseLong(updatetime + "000");
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 stands for both "no time set" and "time could not be parsed", so callers cannot tell
		// the two apart.
		return 0;
	}

	/**
	 * Returns false at the first non-digit character. An empty string never enters the loop and
	 * returns true. Character.isDigit also accepts non-ASCII digits that Long.parseLong may still
	 * handle.
	 */
	public boolean isNumeric(String content){
		for (int i = 0; i < content.length(); i++) {
			// The emptiness check runs once per character inside the loop, so it never changes the
			// result for a string that has already entered the loop.
			if (ObjectUtils.isNotEmpty(content)) {
				char c = content.charAt(i);
				if (!Character.isDigit(c)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 更新时间
	 */
	public String getUpdateTime() {
		// The isNumeric guard keeps Long.parseLong from throwing. "12a" gives "", while "120"
		// gives the relative text for 120000 ms.
		if (ObjectUtils.isNotEmpty(updatetime) && isNumeric(updatetime)) {
			return DateUtils.formatRelativeTime(Long.parseLong(updatetime+"000"));
		} else {
			return "";
		}
	}

	/**
	 * 更新时间是否需要绝对时间
	 */
	public String getUpdateTime(boolean isOk) {
		// isOk true asks for the raw seconds string. isOk false asks for relative text, as the
		// no-argument getUpdateTime gives, but without its digit check.
		if(isOk) {
			// With isOk set, the raw field is returned unchanged and may be null. getUpdatetime
			// returns it through HashUtils.safeString instead.
			return updatetime;
		}else{
			if (ObjectUtils.isNotEmpty(updatetime)) {
				// Unlike getUpdateTime(), there is no isNumeric guard here and no catch, so a
				// non-digit updatetime makes Long.parseLong throw NumberFormatException to the
				// caller.
				return DateUtils.formatRelativeTime(Long.parseLong(updatetime + "000"));
			} else {
				return "";
			}
		}
	}


	private String fan_per;

	private String zheng_per;
	/**
	 * 发布时间
	 */

	private String updatetime;
	/**
	 * 录入时间
	 */

	private String inputtime;
	/**
	 * 发布来源
	 */

	private String copyfrom = "";
	/**
	 * 全路径
	 */

	private String full_path = "";
	/**
	 * 回调动作
	 */

	private String callback;
	/**
	 * 播放日期
	 */

	private String playdate;

	/**
	 * 是否关注
	 */

	private boolean isFollowed;

	private String audiourl;


	/**
	 * Returns formatted relative text, not the stored value. getAdddate1 gives the raw seconds
	 * string. A non-digit adddate throws NumberFormatException, because nothing catches it here.
	 */
	public String getAdddate() {

		if(ObjectUtils.isNotEmpty(adddate)){
			return DateUtils.formatRelativeTime(Long.parseLong(adddate + "000"));
		}else{
			return "";
		}

	}

	/**
	 * Raw seconds string exactly as stored. It may be null.
	 */
	public String getAdddate1() {
		return adddate;
	}

	public void setAdddate(String adddate) {
		this.adddate = adddate;
	}

	/**
	 * Seconds-since-epoch string. It has priority over updatetime and inputtime in both
	 * publish-time getters.
	 */
	private String adddate;

	public List<PlayBillItemStruct> getBillcontent() {
		return billcontent;
	}

	public void setBillcontent(List<PlayBillItemStruct> billcontent) {
		this.billcontent = billcontent;
	}

	public GeoBean getGeo() {
		return geo;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}

	public List<GraphicLiveDetailSlide> getSlides() {
		return slides;
	}

	public void setSlides(List<GraphicLiveDetailSlide> slides) {
		this.slides = slides;
	}

	private String act_status;

	private int voteid;
	/**
	 * 新闻 ----是否开启声音评论
	 */

	private String allow_audio_comment;
	/**
	 * 新闻 ----是否开启视频评论
	 */

	private String allow_video_comment;
	/**
	 * 投票信息
	 */

	private VoteInfo vote_info;
	/**
	 * 相关内容数量
	 */
	private Integer relation_num = 0;


	/**
	 * Null until set. relation_num is stored separately with default 0 and is not derived from
	 * this list's size.
	 */
	private List<ContentStruct> relation_lists = null;

	public Integer getComment_recent_num() {
		return comment_recent_num;
	}

	public void setComment_recent_num(Integer comment_recent_num) {
		this.comment_recent_num = comment_recent_num;
	}

	/**
	 * Defaults to 0 independently of comment_recent_lists, which stays null until set.
	 */
	private Integer comment_recent_num = 0;
	private List<CommentStruct> comment_recent_lists = null;

	public Integer getHits() {
		return hits;
	}

	public void setHits(Integer hits) {
		this.hits = hits;
	}

	/**
	 * Boxed Integer with default 0. setHits(null) stores null, and getHits then returns it.
	 */
	private Integer hits = 0;




	public VoteInfo getVote_info() {
		return vote_info;
	}

	public void setVote_info(VoteInfo vote_info) {
		this.vote_info = vote_info;
	}
	/**
	 * 报名状态
	 */
	private Integer singup_status = -1;

	public Integer getRelation_num() {
		return relation_num;
	}

	public void setRelation_num(Integer relation_num) {
		this.relation_num = relation_num;
	}

	/**
	 * 推荐结构
	 */
	public List<ContentStruct> getRelation_lists() {
		return relation_lists;
	}

	public List<CommentStruct> getComment_recent_lists() {
		return comment_recent_lists;
	}

	public void setRelation_lists(List<ContentStruct> relation_lists) {
		this.relation_lists = relation_lists;
	}


	public void setComment_recent_lists(List<CommentStruct> comment_recent_lists) {
		this.comment_recent_lists = comment_recent_lists;
	}

	/**
	 * 模块
	 */
	public static final String BEAN_MODULE_CMS = "cms";
	/**
	 * Possible values for module. The module field itself has no default, so getModule returns
	 * null until it is set.
	 */
	public static final String BEAN_MODULE_SSP = "pai";
	private String module;

	private String android_url_hf;


	private String ios_url_hf;

	/**
	 * Holds an instance of the inner Category class. Because Category is non-static, each instance
	 * is bound to an enclosing ContentStruct.
	 */
	private Category category;

	/**
	 * Scanned in order by getCurPlayIndex. Null or empty means no current entry.
	 */
	private List<PlayBillItemStruct> billcontent;
	/**
	 * 地址
	 */
	private GeoBean geo;
	private List<GraphicLiveDetailSlide> slides;

	/**
	 * 节目
	 */

	private String page_url;// 跳转地址

	/**
	 * A string status kept apart from the boolean isFollowed. The two are set independently.
	 */
	private String follow_status;

	private String share_description; // 分享语

	public static final String IS_AWARD = "1";

	/**
	 * selectState uses 0 for unselected, 1 for selected and 2 for just selected. Any other value
	 * makes all three checks return false.
	 */
	public boolean isSelect(){
		if(selectState == 1){
			return true;
		}
		return false;
	}


	public boolean isJustSelect(){
		if(selectState == 2){
			return true;
		}
		return false;
	}

	/**
	 * True for a freshly built instance, because selectState starts at 0.
	 */
	public boolean isUnselect(){
		if(selectState == 0){
			return true;
		}
		return false;
	}

	/**
	 * Each of these three setters overwrites selectState, so only one state holds at a time.
	 */
	public void setSelect() {
		selectState = 1;
	}

	public void setJustSelect() {
		selectState = 2;
	}

	public void setUnselect() {
		selectState = 0;
	}

	/**
	 * getSwitchType and getSwitch_type read the same switch_type field, and setSwitchType and
	 * setSwitch_type both write it.
	 */
	public String getSwitchType() {
		return HashUtils.safeString(switch_type);
	}

	public void setSwitchType(String switch_type) {
		this.switch_type = switch_type;
	}

	/**
	 * Defaults to 0 and is changed only through setFromInterest.
	 */
	private int fromInterest = 0;

	public String getFull_path() {
		return HashUtils.safeString(full_path);
	}

	public void setFull_path(String full_path) {
		this.full_path = full_path;
	}

	/**
	 * Writes the same field as setPict1ureurls. The list reference is stored as given.
	 */
	public void setPictureurls(ArrayList<PicStruct> pict1ureurls) {
		this.pict1ureurls = pict1ureurls;
	}

	public String getCopyfrom() {
		return HashUtils.safeString(copyfrom);
	}

	public void setCopyfrom(String copyfrom) {
		this.copyfrom = copyfrom;
	}

	/**
	 * Defaults to "0" rather than null.
	 */
	private String isTopic = "0";

	public String getIsTopic() {
		return HashUtils.safeString(isTopic);
	}

	public void setIsTopic(String isTopic) {
		this.isTopic = isTopic;
	}
	/**
	 * These public fields can be written directly or through their setters. Both paths reach the
	 * same field.
	 */
	public String homePageGatherSwitchType;
	public String homePageGatherSwitchValue;
	public String homePageGatherAppIndexClass;


	/**
	 * Only isHasLiked reads this field. It is not tied to islike or liked.
	 */
	private boolean hasLiked;

	public void setHasLiked(boolean hasLiked) {
		this.hasLiked = hasLiked;
	}

	private long start_time;

	private long end_time;

	private long begin_time;

	private long event_time;

	private String show_times;

	/**
	 * Written by both setTimeout(long) and setTimeout(int).
	 */
	private long timeout;

	private long nowtime;

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public long getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}

	public long getEvent_time() {
		return event_time;
	}

	public void setEvent_time(long event_time) {
		this.event_time = event_time;
	}

	public String getShow_times(){
		return show_times;
	}

	public void setShow_times(String show_times){
		this.show_times = show_times;
	}

	public long getTimeout(){
		return timeout;
	}

	public void setTimeout(long timeout){
		this.timeout = timeout;
	}



	private String airVideoUrl;

	private String[] switchValue;



	private String certificate_url;

	/**
	 * 免责声明
	 */
	private String disclaimer;
	/**
	 * 栏目
	 */
	private Nowcat nowcat;

	public static final String IS_BIGIMAGE = "1";
	/**
	 * app 区分样式
	 */
	private String app_show_style;

	// 显示模板
	private String app_show_template;

	// style 名字
	private String app_show_style_name;
	/**
	 * 是否隐藏稿源
	 */
	private String is_hide_copyfrom;

	/**
	 * 是否显示浏览数
	 */
	private String is_show_views;


	private String reporter_id;


	private String is_show_time;

	/**
	 * 作者, 头像
	 */


	private String username;
	private String useravatar;


	/**
	 * 图集 调查问卷id
	 */
	private String formguideid;

	/**
	 * Boxed Doubles that stay null until set, so unboxing them without a check can throw.
	 */
	private Double longitude;

	private Double latitude;

	private String video_length;

	private String video_length_txt;

	private String allow_comment;

	private OfficialAccount officialAccount;

	public String homePageGatherTitle;
	private String use_comment_system;

	private String posids;


	private String trend_analysis_url;

	private String act_begin_time;

	private String act_end_time;


	/**
	 * A second account reference held separately from officialAccount, with its own getter and
	 * setter.
	 */
	private OfficialAccount rOfficialAccount;

	/**
	 * Sets only id and catid. Every other field keeps its declared default, such as thumb "" and
	 * singup_status -1.
	 */
	public ContentStruct(String catid, String id) {
		this.id = id;
		this.catid = catid;
	}

	/**
	 * Leaves catid at its default "", which makes equals skip the catid comparison for this
	 * instance.
	 */
	public ContentStruct() {

	}

	//判断视频是否有播放地址

	public boolean hasVideoUrl() {
		// True as soon as any one of the four URL variants passes ObjectUtils.isNotEmpty. The
		// checks run in the order plain, low, fhd, hd.
		return (ObjectUtils.isNotEmpty(getVideourl())
				|| ObjectUtils.isNotEmpty(getVideourl_low())
				|| ObjectUtils.isNotEmpty(getVideourl_fhd())
				|| ObjectUtils.isNotEmpty(getVideourl_hd()));
	}


	public int getPlayStatus() {
		return playStatus;
	}

	public void setPlayStatus(int playStatus) {
		this.playStatus = playStatus;
	}

	public boolean isFromProgramHome() {
		return fromProgramHome;
	}

	public void setFromProgramHome(boolean fromProgramHome) {
		this.fromProgramHome = fromProgramHome;
	}

	private boolean fromProgramHome;

	private boolean playVideo = false;

	public boolean isPlayVideo() {
		return playVideo;
	}

	public void setPlayVideo(boolean playVideo) {
		this.playVideo = playVideo;
	}

	public int getFromInterest() {
		return fromInterest;
	}

	public void setFromInterest(int fromInterest) {
		this.fromInterest = fromInterest;
	}

	/**
	 * The int is widened to long. The result matches what setTimeout(long) would store for the
	 * same number.
	 */
	public void setTimeout(int value){
		this.timeout = value;
	}

	public String getContentid() {
		return HashUtils.safeString(contentid);
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getCatid() {
		return HashUtils.safeString(catid);
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getTitle() {
		return HashUtils.safeString(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return HashUtils.safeString(date);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return HashUtils.safeString(description);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getThumb() {
		return HashUtils.safeString(thumb);
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	/**
	 * Returns the field without safeString. It starts as "" but can become null through
	 * setThumb_other.
	 */
	public String getThumb_other() {
		return thumb_other;
	}

	public void setThumb_other(String thumb_other) {
		this.thumb_other = thumb_other;
	}

	public String getVideourl() {
		return HashUtils.safeString(videourl);
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getVideourl_fhd() {
		return videourl_fhd;
	}

	public void setVideourl_fhd(String videourl_fhd) {
		this.videourl_fhd = videourl_fhd;
	}

	public String getVideourl_hd() {
		return videourl_hd;
	}

	public void setVideourl_hd(String videourl_hd) {
		this.videourl_hd = videourl_hd;
	}

	public String getVideourl_low() {
		return videourl_low;
	}

	public void setVideourl_low(String videourl_low) {
		this.videourl_low = videourl_low;
	}

	public String getContenttype() {
		return HashUtils.safeString(contenttype);
	}

	public void setContenttype(String contenttype) {
		this.contenttype = contenttype;
	}

	public String getViews() {
		return HashUtils.safeString(views);
	}

	public void setViews(String views) {
		this.views = views;
	}

	public int getLiked() {
		return liked;
	}

	public void setLiked(int liked) {
		this.liked = liked;
	}



	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * 收藏
	 */
	public Long getIfinfavorite() {
		// Autoboxes the primitive field, so it always returns a non-null Long, which is 0 if
		// nothing was set.
		return ifinfavorite;
	}


	public String getKeywords_str() {
		return HashUtils.safeString(keywords_str);
	}

	public void setKeywords_str(String keywords_str) {
		this.keywords_str = keywords_str;
	}

	/**
	 * 关键字
	 */

	public String getKeywords() {
		return HashUtils.safeString(keywords);
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getSpec() {
		return HashUtils.safeString(spec);
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getHf_url() {
		return HashUtils.safeString(hf_url);
	}

	public void setHf_url(String hf_url) {
		this.hf_url = hf_url;
	}

	public String getIos_hf_url() {
		return ios_hf_url;
	}

	public void setIos_hf_url(String ios_hf_url) {
		this.ios_hf_url = ios_hf_url;
	}

	public String getAndroid_hf_url() {
		return android_hf_url;
	}

	public void setAndroid_hf_url(String android_hf_url) {
		this.android_hf_url = android_hf_url;
	}

	public String getIos_hf_HDlive_url() {
		return ios_hf_HDlive_url;
	}

	public void setIos_hf_HDlive_url(String ios_hf_HDlive_url) {
		this.ios_hf_HDlive_url = ios_hf_HDlive_url;
	}

	public String getAndroid_hf_HDlive_url() {
		return android_hf_HDlive_url;
	}

	public void setAndroid_hf_HDlive_url(String android_hf_HDlive_url) {
		this.android_hf_HDlive_url = android_hf_HDlive_url;
	}

	public String getIos_hf_Slive_url() {
		return ios_hf_Slive_url;
	}

	public void setIos_hf_Slive_url(String ios_hf_Slive_url) {
		this.ios_hf_Slive_url = ios_hf_Slive_url;
	}

	public String getAndroid_hf_Slive_url() {
		return android_hf_Slive_url;
	}

	public void setAndroid_hf_Slive_url(String android_hf_Slive_url) {
		this.android_hf_Slive_url = android_hf_Slive_url;
	}

	public String getIos_url() {
		return HashUtils.safeString(ios_url);
	}

	public void setIos_url(String ios_url) {
		this.ios_url = ios_url;
	}

	/**
	 * URL-decodes the stored value on every call. For example, "a%2Fb+c" comes back as "a/b c",
	 * because '+' decodes to a space.
	 */
	public String getAndroid_url() {
		try {
			// UTF-8 is a charset every Java platform must support. A malformed escape, such as a
			// lone "%", raises IllegalArgumentException, which this catch does not cover.
			return URLDecoder.decode(HashUtils.safeString(android_url), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
	}

	public void setAndroid_url(String android_url) {
		this.android_url = android_url;
	}

	public String getIos_HDlive_url() {
		return ios_HDlive_url;
	}

	public void setIos_HDlive_url(String ios_HDlive_url) {
		this.ios_HDlive_url = ios_HDlive_url;
	}

	public String getAndroid_HDlive_url() {
		return android_HDlive_url;
	}

	public void setAndroid_HDlive_url(String android_HDlive_url) {
		this.android_HDlive_url = android_HDlive_url;
	}

	public String getIos_Slive_url() {
		return ios_Slive_url;
	}

	public void setIos_Slive_url(String ios_Slive_url) {
		this.ios_Slive_url = ios_Slive_url;
	}

	public String getAndroid_Slive_url() {
		return android_Slive_url;
	}

	public void setAndroid_Slive_url(String android_Slive_url) {
		this.android_Slive_url = android_Slive_url;
	}

	public String[] getSwitchValue() {
		// Splits switch_value_android on ";;". "a;;b;;" gives ["a","b"], because String.split
		// drops trailing empty strings. The default "" gives [""], an array of length 1.
		return switch_value_android.split(";;");
	}

	public void setSwitchValue(String[] switchValue) {
		this.switchValue = switchValue;
	}

	public List<PaiFile> getFiles() {
		return files;
	}

	public void setFiles(List<PaiFile> files) {
		this.files = files;
	}

	public String getIs_bigthumb() {
		return HashUtils.safeString(is_bigthumb);
	}

	public void setIs_bigthumb(String is_bigthumb) {
		this.is_bigthumb = is_bigthumb;
	}

	public String getTvorfm() {
		return HashUtils.safeString(tvorfm);
	}

	public void setTvorfm(String tvorfm) {
		this.tvorfm = tvorfm;
	}

	public String getIs_cdtv5() {
		return HashUtils.safeString(is_cdtv5);
	}

	public void setIs_cdtv5(String is_cdtv5) {
		this.is_cdtv5 = is_cdtv5;
	}

	public String getFan_per() {
		return HashUtils.safeString(fan_per);
	}

	public void setFan_per(String fan_per) {
		this.fan_per = fan_per;
	}

	public String getZheng_per() {
		return HashUtils.safeString(zheng_per);
	}

	public void setZheng_per(String zheng_per) {
		this.zheng_per = zheng_per;
	}

	/**
	 * Passes through HashUtils.safeString. getUpdateTime1 and getUpdateTime(true) return the raw
	 * field instead.
	 */
	public String getUpdatetime() {
		return HashUtils.safeString(updatetime);
	}

	/**
	 * setUpdateTime and setUpdatetime both write the single updatetime field.
	 */
	public void setUpdateTime(String updatetime) {
		this.updatetime = updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdateTime1() {
		return updatetime;
	}

	public String getInputtime() {
		return HashUtils.safeString(inputtime);
	}

	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}

	public String getCallback() {
		return HashUtils.safeString(callback);
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}

	public String getPlaydate() {
		return HashUtils.safeString(playdate);
	}

	public void setPlaydate(String playdate) {
		this.playdate = playdate;
	}

	/**
	 * Boolean follow flag, independent of follow_status.
	 */
	public boolean isFollowed() {
		return isFollowed;
	}

	public void setFollowed(boolean followed) {
		isFollowed = followed;
	}

	public String getFollow_status() {
		return follow_status;
	}

	public void setFollow_status(String follow_status) {
		this.follow_status = follow_status;
	}

	public String getAudiourl() {
		return HashUtils.safeString(audiourl);
	}

	public void setAudiourl(String audiourl) {
		this.audiourl = audiourl;
	}

	public int getLike_count() {
		return like_count;
	}

	public void setLike_count(int like_count) {
		this.like_count = like_count;
	}


	public void setAndroid_url_hf(String android_url_hf) {
		this.android_url_hf = android_url_hf;
	}

	public String getMp3_url() {
		return mp3_url;
	}

	public void setMp3_url(String mp3_url) {
		this.mp3_url = mp3_url;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public String getPage_url() {
		return HashUtils.safeString(page_url);
	}

	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}


	public Nowcat getNowcat() {
		return nowcat;
	}

	public void setNowcat(Nowcat nowcat) {
		this.nowcat = nowcat;
	}

	public String getApp_show_style() {
		return HashUtils.safeString(app_show_style);
	}

	public void setApp_show_style(String app_show_style) {
		this.app_show_style = app_show_style;
	}

	public String getApp_show_style_name() {
		return app_show_style_name;
	}

	public void setApp_show_style_name(String app_show_style_name) {
		this.app_show_style_name = app_show_style_name;
	}

	public String getIs_hide_copyfrom() {
		return is_hide_copyfrom;
	}

	public void setIs_hide_copyfrom(String is_hide_copyfrom) {
		this.is_hide_copyfrom = is_hide_copyfrom;
	}

	public String getIs_show_views() {
		return is_show_views;
	}

	public void setIs_show_views(String is_show_views) {
		this.is_show_views = is_show_views;
	}

	public String getReporter_id() {
		return reporter_id;
	}

	public void setReporter_id(String reporter_id) {
		this.reporter_id = reporter_id;
	}

	public String getSwitch_type() {
		return HashUtils.safeString(switch_type);
	}

	public void setSwitch_type(String switch_type) {
		this.switch_type = switch_type;
	}

	public String getSwitch_value_android() {
		return HashUtils.safeString(switch_value_android);
	}

	public void setSwitch_value_android(String switch_value_android) {
		this.switch_value_android = switch_value_android;
	}

	public String getIs_show_time() {
		return is_show_time;
	}

	public void setIs_show_time(String is_show_time) {
		this.is_show_time = is_show_time;
	}

	public String getLive_status() {
		return HashUtils.safeString(live_status);
	}

	public void setLive_status(String live_status) {
		this.live_status = live_status;
	}

	public String getAct_status() {
		return act_status;
	}

	public void setAct_status(String act_status) {
		this.act_status = act_status;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUseravatar() {
		return useravatar;
	}

	public void setUseravatar(String useravatar) {
		this.useravatar = useravatar;
	}

	/**
	 * get_Ad_/getAd_ and set_Ad_/setAd_ are two names for reading and writing the same ad_ field.
	 */
	public ContentStruct get_Ad_() {
		return ad_;
	}

	public void set_Ad_(ContentStruct ad_) {
		this.ad_ = ad_;
	}

	public ContentStruct getAd_() {
		return ad_;
	}

	public void setAd_(ContentStruct ad_) {
		this.ad_ = ad_;
	}

	/**
	 * A nested ContentStruct, kept apart from ad_top.
	 */
	private ContentStruct ad_;

	public String getFormguideid() {
		return HashUtils.safeString(formguideid);
	}

	public void setFormguideid(String formguideid) {
		this.formguideid = formguideid;
	}

	public String getLive_type() {
		return HashUtils.safeString(live_type);
	}

	public OfficialAccount getrOfficialAccount() {
		return rOfficialAccount;
	}

	public void setrOfficialAccount(OfficialAccount rOfficialAccount) {
		this.rOfficialAccount = rOfficialAccount;
	}

	public void setLive_type(String live_type) {
		this.live_type = live_type;
	}

	public String getPlaybillid() {
		return HashUtils.safeString(playbillid);
	}

	public void setPlaybillid(String playbillid) {
		this.playbillid = playbillid;
	}


	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}


	public String getAllow_comment() {
		return HashUtils.safeString(allow_comment);
	}

	public void setAllow_comment(String allow_comment) {
		this.allow_comment = allow_comment;
	}

	public String getUse_comment_system() {
		return HashUtils.safeString(use_comment_system);
	}

	public void setUse_comment_system(String use_comment_system) {
		this.use_comment_system = use_comment_system;
	}

	public String getVideo_length_txt() {
		return HashUtils.safeString(video_length_txt);
	}

	public void setVideo_length_txt(String video_length_txt) {
		this.video_length_txt = video_length_txt;
	}

	public String getVideo_length() {
		return HashUtils.safeString(video_length);
	}

	public void setVideo_length(String video_length) {
		this.video_length = video_length;
	}

	public ContentStruct getAd_top() {
		return ad_top;
	}

	public void setAd_top(ContentStruct ad_top) {
		this.ad_top = ad_top;
	}

	public String getPosids() {
		return posids;
	}

	public void setPosids(String posids) {
		this.posids = posids;
	}

	public String getSeries_type() {
		return HashUtils.safeString(series_type);
	}

	public void setSeries_type(String series_type) {
		this.series_type = series_type;
	}

	public String getSingup_url() {
		return HashUtils.safeString(singup_url);
	}

	public void setSingup_url(String singup_url) {
		this.singup_url = singup_url;
	}




	public boolean isHasLiked() {
		return hasLiked;
	}

	/**
	 * Separate from comment_recent_num and comment_recent_lists. Only its own setter changes it.
	 */
	private int commentCount;

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	private boolean hasCollected;

	public boolean isHasCollected() {
		return hasCollected;
	}

	public void setHasCollected(boolean hasCollected) {
		this.hasCollected = hasCollected;
	}

	/**
	 * Returns the index of the first billcontent entry whose start and end times strictly surround
	 * the server time, or -99 when none does.
	 */
	public int getCurPlayIndex() {
		// Holds what ServerTimePrefs.getServerTimeMillis returns. Each item's getStart_time and
		// getEnd_time are compared against it directly.
		long seconds = ServerTimePrefs.getServerTimeMillis();
		if (ObjectUtils.isNotEmpty(billcontent)) {
			for (int i = 0; i < billcontent.size(); i++) {
				PlayBillItemStruct playBillItemStruct = billcontent.get(i);
				// Both bounds are strict. With start 100 and end 200, a time of 150 matches, while
				// 100 and 200 do not. The first matching item wins, so overlapping entries resolve
				// to the earlier index.
				if (playBillItemStruct.getStart_time() < seconds && seconds < playBillItemStruct.getEnd_time()) {
					return i;
				}
			}
		}
		// Same value as NO_PLAY_BILL.
		return -99;
	}

	/**
	 * Returns the same -99 as NO_PLAY_BILL, without needing an instance.
	 */
	public static int getNoPlayBill() {
		return -99;
	}

		/**
		 * Separate from like_count and liked. Each keeps its own value.
		 */
		public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	private int likeCount;

	/**
	 * Starts at 0, the unselected state, and is changed only by setSelect, setJustSelect and
	 * setUnselect.
	 */
	private int selectState;

	public String getTrend_analysis_url() {
		return trend_analysis_url;
	}

	public void setTrend_analysis_url(String trend_analysis_url) {
		this.trend_analysis_url = trend_analysis_url;
	}

	/**
	 * Returns -1 until set, since singup_status is initialised to -1.
	 */
	public Integer getSingup_status() {
		return singup_status;
	}

	public void setSingup_status(Integer singup_status) {
		this.singup_status = singup_status;
	}



	public long getNowtime() {
		return nowtime;
	}

	public void setNowtime(long nowtime) {
		this.nowtime = nowtime;
	}


	public int getVoteid() {
		return voteid;
	}

	public void setVoteid(int voteid) {
		this.voteid = voteid;
	}

	public String getShare_description() {
		return share_description;
	}

	public void setShare_description(String share_description) {
		this.share_description = share_description;
	}

	public String getCertificate_url() {
		return certificate_url;
	}

	public void setCertificate_url(String certificate_url) {
		this.certificate_url = certificate_url;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public String getIos_url_hf() {
		return HashUtils.safeString(ios_url_hf);
	}

	public void setIos_url_hf(String ios_url_hf) {
		this.ios_url_hf = ios_url_hf;
	}

	public String getAndroid_url_hf() {
		return HashUtils.safeString(android_url_hf);
	}

	public String getAllow_audio_comment() {
		return allow_audio_comment;
	}

	public void setAllow_audio_comment(String allow_audio_comment) {
		this.allow_audio_comment = allow_audio_comment;
	}

	public String getAllow_video_comment() {
		return allow_video_comment;
	}

	public void setAllow_video_comment(String allow_video_comment) {
		this.allow_video_comment = allow_video_comment;
	}

	public String getAllow_relation() {
		return allow_relation;
	}

	public void setAllow_relation(String allow_relation) {
		this.allow_relation = allow_relation;
	}

	public String getApp_show_template() {
		return HashUtils.safeString(app_show_template);
	}

	public void setApp_show_template(String app_show_template) {
		this.app_show_template = app_show_template;
	}

	public String getAct_begin_time() {
		return act_begin_time;
	}

	public void setAct_begin_time(String act_begin_time) {
		this.act_begin_time = act_begin_time;
	}

	public String getAct_end_time() {
		return act_end_time;
	}

	public void setAct_end_time(String act_end_time) {
		this.act_end_time = act_end_time;
	}

	public String getAirVideoUrl() {
		return HashUtils.safeString(airVideoUrl);
	}

	public void setAirVideoUrl(String airVideoUrl) {
		this.airVideoUrl = airVideoUrl;
	}

	public String getAge() {
		return HashUtils.safeString(age);
	}

	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * Defaults to 0. A null passed to setSeriestotal is stored and returned as null.
	 */
	public Integer getSeriestotal() {
		return seriestotal;
	}

	public void setSeriestotal(Integer seriestotal) {
		this.seriestotal = seriestotal;
	}


	private String allow_relation;

	//商业元素 开关类型
	private String switch_type = "";
	/**
	 * Defaults to "", which getSwitchValue splits into a one-element array holding "".
	 */
	private String switch_value_android = "";

	/**
	 * Starts as "". getAge passes it through HashUtils.safeString.
	 */
	private String age = "";

	private Integer seriestotal = 0;



	/**
	 * Hashes id only, matching what equals always compares. Every instance without an id returns
	 * the same value, -110, so all of them share one hash bucket.
	 */
	@Override
	public int hashCode() {
		// An id of "42" hashes to "42".hashCode(). Two items with the same id but different catid
		// share a bucket, and equals then tells them apart.
		if (ObjectUtils.isNotEmpty(id)) {
			return id.hashCode();
		} else {
			return -110;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// The identity check comes first, so an instance without an id still equals itself, even
		// though the id test below would reject it.
		if (this == obj) {
			return true;
		} else if (obj instanceof ContentStruct) {
			ContentStruct o = (ContentStruct) obj;
			// The catid test applies only when this object's catid is non-empty. With catid "" on
			// this side, any catid on the other side passes, so a.equals(b) and b.equals(a) can
			// differ.
			if (ObjectUtils.isNotEmpty(catid) && !catid.equals(o.catid)) {
				return false;
			}

			// only equal when the id is set and matches
			if (!ObjectUtils.isNotEmpty(id) || !id.equals(o.id)) {
				// Any instance with an empty id ends up here unless it is the same object as obj.
				return false;
			}

			return true;

		}
		// A null obj also lands here, because null instanceof ContentStruct is false.
		return false;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object.
	 */
	public ArrayList<PicStruct> getPictureurls() {
		return pict1ureurls;
	}

	public ArrayList<PicStruct> getPict1ureurls() {
		return pict1ureurls;
	}

	public void setPict1ureurls(ArrayList<PicStruct> pict1ureurls) {
		this.pict1ureurls = pict1ureurls;
	}

	public String getHomePageGatherSwitchType() {
		return homePageGatherSwitchType;
	}

	public String getHomePageGatherSwitchValue() {
		return homePageGatherSwitchValue;
	}

	public String getHomePageGatherAppIndexClass() {
		return homePageGatherAppIndexClass;
	}

	public String getHomePageGatherTitle() {
		return homePageGatherTitle;
	}

	public void setHomePageGatherSwitchType(String homePageGatherSwitchType) {
		this.homePageGatherSwitchType = homePageGatherSwitchType;
	}

	public void setHomePageGatherSwitchValue(String homePageGatherSwitchValue) {
		this.homePageGatherSwitchValue = homePageGatherSwitchValue;
	}

	public void setHomePageGatherAppIndexClass(String homePageGatherAppIndexClass) {
		this.homePageGatherAppIndexClass = homePageGatherAppIndexClass;
	}

	public void setHomePageGatherTitle(String homePageGatherTitle) {
		this.homePageGatherTitle = homePageGatherTitle;
	}

	public String getContent() {
		return HashUtils.safeString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public JumpModel getJump() {
		return jump;
	}

	public void setJump(JumpModel jump) {
		this.jump = jump;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getThumb_android() {
		return thumb_android;
	}

	public void setThumb_android(String thumb_android) {
		this.thumb_android = thumb_android;
	}

	public String getThumb_big() {
		return thumb_big;
	}

	public void setThumb_big(String thumb_big) {
		this.thumb_big = thumb_big;
	}

	public String getThumb_mob() {
		return HashUtils.safeString(thumb_mob);
	}

	public void setThumb_mob(String thumb_mob) {
		this.thumb_mob = thumb_mob;
	}

	public String getThumb_share() {
		return thumb_share;
	}

	public void setThumb_share(String thumb_share) {
		this.thumb_share = thumb_share;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getUrl() {
		return HashUtils.safeString(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getView_num() {
		return view_num;
	}

	public void setView_num(String view_num) {
		this.view_num = view_num;
	}

	public String getIs_award() {
		return HashUtils.safeString(is_award);
	}

	public void setIs_award(String is_award) {
		this.is_award = is_award;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public OfficialAccount getOfficialAccount() {
		return officialAccount;
	}

	public void setOfficialAccount(OfficialAccount officialAccount) {
		this.officialAccount = officialAccount;
	}

	public List<SerialStruct> getSeries_list() {
		return series_list;
	}

	public void setSeries_list(List<SerialStruct> series_list) {
		this.series_list = series_list;
	}

	/**
	 * 分类实体类
	 */ 

	public class Category implements Serializable {
		/**
		 * Category is a non-static inner class, so one is built through an existing ContentStruct.
		 * Serializing a Category also writes its enclosing ContentStruct.
		 */
		private int id;
		private String name;
		private String icon;
		private String color;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		@Override
		public String toString() {
			// Null fields print as the word null, for example Category{id=3, name='News',
			// icon='null', color='null'}.
			return "Category{" +
					"id=" + id +
					", name='" + name + '\'' +
					", icon='" + icon + '\'' +
					", color='" + color + '\'' +
					'}';
		}
	}
}
