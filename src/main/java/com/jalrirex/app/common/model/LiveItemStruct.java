/*
 * Describes one live item: stream and page URLs, cover images, icons, comment permissions, like
 * and favorite counts, start and end times, a jump target and a list of program-bill entries. Most
 * String getters go through HashUtils.safeString, but several icon, comment and share fields are
 * returned raw. Two methods compute values: getCurPlayIndex finds the bill entry running at the
 * server time held by ServerTimePrefs, and getTitleSplit splits a title of the form
 * "FM<digits>.<digits> <name>" into its two parts. playStatus and rotateRecord start at 0 and
 * false and change only through their setters.
 */
package com.jalrirex.app.common.model;

import core.util.base.ObjectUtils;
import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.base.model.JumpModel;
import com.jalrirex.app.common.util.prefs.ServerTimePrefs;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveItemStruct extends BaseBean {

	/**
	 * Values meant for playStatus; the constructor starts it at 0, which is neither of them.
	 */
	public static final int PLAY_STATUS_PLAYING = 1;
	public static final int PLAY_STATUS_STOP = 2;

	/**
	 * Kept as lowercase strings; no method in this class compares live_type or tvorfm with them.
	 */
	public static final String LIVE_TYPE_FM = "fm";
	public static final String LIVE_TYPE_TV = "tv";

	/**
	 * Negative, so it can never be confused with a list index returned by getCurPlayIndex.
	 */
	public static final int NO_PLAY_BILL = -99;
	

	/**
	 * An instance field rather than a static one, so each object carries it and toString prints
	 * it; getSerialVersionUID and getSerialversionuid both return it.
	 */
	public final long serialVersionUID = 1L;

	private String allow_audio_comment;//是否允许发表音频评论
	private String allow_video_comment;//是否允许发表视频评论
	private String thumb_share;//分享时的封面
	private String thumb_mob;//移动端封面
	private String trace_icon;
	private String shadow_icon;
	private String arm_icon;
	private String plastic_icon;
	private String live_status;//直播状态
	private String live_type;
	private String title_icon;//标题图标
	private String tvorfm;//FM或TV
	private String page_url;//手机版直播地址
	private String playbillid;
	private String playdate;
	private long start_time;
	private long end_time;
	private String hf_url;
	private String android_url_hf;
	private String ios_url_hf;
	
	/**
	 * Starts at 0 from the constructor and is changed only by setPlayStatus.
	 */
	private int playStatus;//该直播item播放的状态
	private boolean rotateRecord;
	
	/**
	 * An int, so a missing value reads as 0.
	 */
	private int like_count;//点赞数
	private long ifinfavorite;//是否已经收藏
	private String allow_comment;//是否允许评论
	
	
	private String id;
	private String catid;
	private String thumb;
	private String title;
	private String keywords;
	private String description;
	private String inputtime;
	private String android_url;
	private String ios_url;
	private String full_path;//媒资的播放地址
	private String url;
	/**
	 * Stored as a long; setTimeout has both long and int overloads, and the int one widens its
	 * argument.
	 */
	private long timeout;
	/**
	 * Starts as an empty string instead of null, unlike the other String fields.
	 */
	private String copyfrom="";

	/**
	 * Program-bill entries scanned in list order by getCurPlayIndex; the getter returns this same
	 * list object.
	 */
	private List<PlayBillItemStruct> billcontent;
	private String share_description;//分享节目描述信息

	private JumpModel jump;

	private OfficialAccount officialAccount;

	/**
	 * Starts allow_comment at "1" before any setter runs; playStatus 0 and rotateRecord false
	 * repeat the Java defaults.
	 */
	public LiveItemStruct() {
		super();
		allow_comment = "1";
		playStatus = 0;
		rotateRecord = false;
	}

	/**
	 * Returned without HashUtils.safeString, so this can be null when the data left it unset;
	 * allow_comment, by contrast, starts at "1".
	 */
	public String getAllow_audio_comment() {
		return allow_audio_comment;
	}

	public String getAllow_comment() {
		return allow_comment;
	}

	public String getAllow_video_comment() {
		return allow_video_comment;
	}

	public String getAndroid_url() {
		return HashUtils.safeString(android_url);
	}
	public String getAndroid_url_hf() {
		return HashUtils.safeString(android_url_hf);
	}
	public String getArm_icon() {
		return arm_icon;
	}
	public List<PlayBillItemStruct> getBillcontent() {
		return billcontent;
	}
	public String getCatid() {
		return HashUtils.safeString(catid);
	}
	public String getCopyfrom() {
		return HashUtils.safeString(copyfrom);
	}

	/**
	 * 返回当前服务器时间所在的第一个节目单条目的下标,没有则返回NO_PLAY_BILL
	 */
	public int getCurPlayIndex(){
		// Read once, so every entry is compared against the same instant; bill start and end times
		// must be in the same unit as this getServerTimeMillis value for the comparison to mean
		// anything.
		long d = ServerTimePrefs.getServerTimeMillis();
		// With no entries the loop is skipped and NO_PLAY_BILL is returned.
		if(ObjectUtils.isNotEmpty(billcontent)){
			PlayBillItemStruct item;
			for (int i = 0;i<billcontent.size();i++){
				item = billcontent.get(i);
				// Both bounds are exclusive: with entries 100–200 and 200–300 and a server time of
				// exactly 200, neither matches and the method returns NO_PLAY_BILL, while 250
				// returns 1. If entries overlap, the first matching one wins.
				if(item.getStart_time() < d && d < item.getEnd_time()){
					return i;
				}
			}
		}
		return NO_PLAY_BILL;
	}
	
	public String getDescription() {
		return HashUtils.safeString(description);
	}
	public long getEnd_time() {
		return end_time;
	}
	public String getFull_path() {
		return HashUtils.safeString(full_path);
	}
	public String getHf_url() {
		return HashUtils.safeString(hf_url);
	}
	public String getId() {
		return HashUtils.safeString(id);
	}
	public long getIfinfavorite() {
		return ifinfavorite;
	}
	public String getInputtime() {
		return HashUtils.safeString(inputtime);
	}
	public String getIos_url() {
		return HashUtils.safeString(ios_url);
	}
	public String getIos_url_hf() {
		return HashUtils.safeString(ios_url_hf);
	}

	public JumpModel getJump() {
		return jump;
	}
	public String getKeywords() {
		return HashUtils.safeString(keywords);
	}
	public int getLike_count() {
		return like_count;
	}
	public String getLive_status() {
		return HashUtils.safeString(live_status);
	}
	public String getLive_type() {
		return HashUtils.safeString(live_type);
	}

	public OfficialAccount getOfficialAccount() {
		return officialAccount;
	}

	public String getPage_url() {
		return HashUtils.safeString(page_url);
	}
	public String getPlastic_icon() {
		return plastic_icon;
	}
	public int getPlayStatus() {
		return playStatus;
	}
	public String getPlaybillid() {
		return HashUtils.safeString(playbillid);
	}
	public String getPlaydate() {
		return HashUtils.safeString(playdate);
	}
	public String getShadow_icon() {
		return shadow_icon;
	}
	public String getShare_description() {
		return share_description;
	}
	public long getStart_time() {
		return start_time;
	}
	public String getThumb() {
		return HashUtils.safeString(thumb);
	}
	public String getThumb_mob() {
		return HashUtils.safeString(thumb_mob);
	}
	public String getThumb_share() {
		return thumb_share;
	}
	public long getTimeout() {
		return timeout;
	}
	public String getTitle() {
		return HashUtils.safeString(title);
	}

	//返回值为空或者原始长度为2的数组
	public String[] getTitleSplit() {
		// Stays null unless the title matches, so callers must check for null before indexing.
		String[] split = null;
		// Checks the raw title field, not getTitle, so a null title skips matching and returns
		// null.
		if(ObjectUtils.isNotEmpty(title)){
			// Group 1 takes "FM" followed by digits, a dot and digits; group 2 takes the first run
			// of non-space characters after the whitespace. For "FM97.4 Music News" the result is
			// {"FM97.4", "Music"}, while "FM97 Music" has no dot and gives null, as does lowercase
			// "fm97.4 Music".
			String partern = "(FM\\d+\\.\\d+)\\s+(\\S+)";//title中空格分隔
			Pattern p = Pattern.compile(partern);
			Matcher m = p.matcher(title);

			// find searches anywhere in the title, so text before "FM" is ignored; the pattern
			// always has two groups, so the groupCount test passes whenever find does.
			if(m.find() && m.groupCount() == 2){
				split = new String[]{m.group(1),m.group(2)};
			}
		}
		return split;
	}
	public String getTitle_icon() {
		return title_icon;
	}
	public String getTrace_icon() {
		return trace_icon;
	}
	public String getTvorfm() {
		return HashUtils.safeString(tvorfm);
	}
	public String getUrl() {
		return HashUtils.safeString(url);
	}
	public boolean isRotateRecord() {
		return rotateRecord;
	}
	public void setAllow_audio_comment(String allow_audio_comment) {
		this.allow_audio_comment = allow_audio_comment;
	}
	public void setAllow_comment(String allow_comment) {
		this.allow_comment = allow_comment;
	}
	public void setAllow_video_comment(String allow_video_comment) {
		this.allow_video_comment = allow_video_comment;
	}
	public void setAndroid_url(String android_url) {
		this.android_url = android_url;
	}
	public void setAndroid_url_hf(String android_url_hf) {
		this.android_url_hf = android_url_hf;
	}
	public void setArm_icon(String arm_icon) {
		this.arm_icon = arm_icon;
	}
	public void setBillcontent(List<PlayBillItemStruct> billcontent) {
		this.billcontent = billcontent;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public void setCopyfrom(String copyfrom) {
		this.copyfrom = copyfrom;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public void setFull_path(String full_path) {
		this.full_path = full_path;
	}
	public void setHf_url(String hf_url) {
		this.hf_url = hf_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIfinfavorite(long ifinfavorite) {
		this.ifinfavorite = ifinfavorite;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
	public void setIos_url(String ios_url) {
		this.ios_url = ios_url;
	}
	public void setIos_url_hf(String ios_url_hf) {
		this.ios_url_hf = ios_url_hf;
	}

	public void setJump(JumpModel jump) {
		this.jump = jump;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setLike_count(int like_count) {
		this.like_count = like_count;
	}
	public void setLive_status(String live_status) {
		this.live_status = live_status;
	}
	public void setLive_type(String live_type) {
		this.live_type = live_type;
	}

	public void setOfficialAccount(OfficialAccount officialAccount) {
		this.officialAccount = officialAccount;
	}

	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}
	public void setPlastic_icon(String plastic_icon) {
		this.plastic_icon = plastic_icon;
	}
	public void setPlayStatus(int playStatus) {
		this.playStatus = playStatus;
	}
	public void setPlaybillid(String playbillid) {
		this.playbillid = playbillid;
	}
	public void setPlaydate(String playdate) {
		this.playdate = playdate;
	}
	public void setRotateRecord(boolean rotateRecord) {
		this.rotateRecord = rotateRecord;
	}
	public void setShadow_icon(String shadow_icon) {
		this.shadow_icon = shadow_icon;
	}
	public void setShare_description(String share_description) {
		this.share_description = share_description;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setThumb_mob(String thumb_mob) {
		this.thumb_mob = thumb_mob;
	}
	public void setThumb_share(String thumb_share) {
		this.thumb_share = thumb_share;
	}
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	/**
	 * Lets an int be passed without a cast; the value is widened to long.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTitle_icon(String title_icon) {
		this.title_icon = title_icon;
	}
	public void setTrace_icon(String trace_icon) {
		this.trace_icon = trace_icon;
	}
	public void setTvorfm(String tvorfm) {
		this.tvorfm = tvorfm;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Prints raw fields, so nulls show as null; thumb_share, rotateRecord, share_description and
	 * officialAccount are not included.
	 */
	@Override
	public String toString() {
		return "LiveItemStruct{" +
				"serialVersionUID=" + serialVersionUID +
				", id='" + id + '\'' +
				", catid='" + catid + '\'' +
				", title='" + title + '\'' +
				", keywords='" + keywords + '\'' +
				", description='" + description + '\'' +
				", inputtime='" + inputtime + '\'' +
				", android_url='" + android_url + '\'' +
				", ios_url='" + ios_url + '\'' +
				", tvorfm='" + tvorfm + '\'' +
				", page_url='" + page_url + '\'' +
				", playbillid='" + playbillid + '\'' +
				", thumb='" + thumb + '\'' +
				", thumb_mob='" + thumb_mob + '\'' +
				", playdate='" + playdate + '\'' +
				", android_url_hf='" + android_url_hf + '\'' +
				", ios_url_hf='" + ios_url_hf + '\'' +
				", full_path='" + full_path + '\'' +
				", url='" + url + '\'' +
				", timeout=" + timeout +
				", hf_url='" + hf_url + '\'' +
				", start_time=" + start_time +
				", end_time=" + end_time +
				", live_status='" + live_status + '\'' +
				", live_type='" + live_type + '\'' +
				", copyfrom='" + copyfrom + '\'' +
				", like_count=" + like_count +
				", ifinfavorite=" + ifinfavorite +
				", allow_audio_comment='" + allow_audio_comment + '\'' +
				", allow_video_comment='" + allow_video_comment + '\'' +
				", allow_comment='" + allow_comment + '\'' +
				", jump=" + jump +
				", playStatus=" + playStatus +
				", shadow_icon='" + shadow_icon + '\'' +
				", trace_icon='" + trace_icon + '\'' +
				", plastic_icon='" + plastic_icon + '\'' +
				", arm_icon='" + arm_icon + '\'' +
				", title_icon='" + title_icon + '\'' +
				", billcontent=" + billcontent +
				'}';
	}

	/**
	 * Static accessor for NO_PLAY_BILL, usable without an instance.
	 */
	public static int getNoPlayBill() {
		return NO_PLAY_BILL;
	}
	public long getSerialVersionUID() {
		return serialVersionUID;
	}
	public long getSerialversionuid() {
		return serialVersionUID;
	}

}
