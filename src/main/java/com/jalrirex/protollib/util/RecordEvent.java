package com.jalrirex.protollib.util;

import com.jalrirex.protollib.model.ActionEventBean;
import com.jalrirex.protollib.model.AdClickEventBean;
import com.jalrirex.protollib.model.BtnClickEventBean;
import com.jalrirex.protollib.model.MediaViewEventBean;
import com.jalrirex.protollib.model.ShareEventBean;
import com.jalrirex.protollib.model.UserEventBean;
import com.jalrirex.protollib.model.ViewEventBean;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.UserData;

/**
 * Static helpers, one per event kind. Each builds a String map from its arguments and sends it
 * under a fixed "[OMT]_" event key. Every sender returns before building the map when
 * Countly.sharedInstance().isInitialized() is false.
 */
public class RecordEvent {

	//清除用户信息
	public static void clearUserInfor() {
		UserData.clear();
	}
	
	/**
	 * 视图事件1 精简版
	 * 
	 * @param pageTitle 页面标题
	 * @param is_push   是否为推送页面
	 * @param segmentation 当前页面其它信息
	 * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutView(String pageTitle, String is_push, String segmentation, int count) {
		// Returning here records nothing, and the caller gets no sign that the event was dropped.
		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		// A key is added only when ObjTool.isNotNull accepts the argument. A rejected argument
		// leaves its key out of the map rather than sending it empty.
		if (ObjTool.isNotNull(pageTitle)){
			segmentationMap.put("page_title", pageTitle);
		}
		if (ObjTool.isNotNull(is_push)){
			segmentationMap.put("is_push", is_push);
		}
		// Unlike the full overload, this one always sends current_page, referrer_page and
		// duration, each as an empty string, so these three keys appear in every short view event
		// even when the caller has no value for them.
		segmentationMap.put("current_page", "");
		segmentationMap.put("referrer_page", "");
		segmentationMap.put("duration", "");
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}

		// A count of zero or below is sent as 1. For example, 0 or -3 becomes 1, while 4 stays 4.
		Countly.sharedInstance().recordEvent("[OMT]_view", segmentationMap, count <= 0 ? 1 : count);
	}
	
	/**
	 * 视图事件2 完整版
	 * 
	 * @param pageTitle 页面标题
	 * @param is_push   是否为推送页面
	 * @param current_page 当前页
	 * @param referrer_page	来源页面
	 * @param duration	页面停留时间
	 * @param segmentation 当前页面其它信息
	 * @param visit	访问信息
	 * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutView(String pageTitle, String is_push, String current_page,
												String referrer_page, String duration, String segmentation, String visit, int count) {
		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		if (ObjTool.isNotNull(pageTitle)){
			segmentationMap.put("page_title", pageTitle);
		}
		if (ObjTool.isNotNull(is_push)){
			segmentationMap.put("is_push", is_push);
		}
		if (ObjTool.isNotNull(current_page)){
			segmentationMap.put("current_page", current_page);
		}
		if (ObjTool.isNotNull(referrer_page)){
			segmentationMap.put("referrer_page", referrer_page);
		}
		if (ObjTool.isNotNull(duration)){
			segmentationMap.put("duration", duration);
		}
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}
		if (ObjTool.isNotNull(visit)){
			segmentationMap.put("visit", visit);
		}

		// Both view overloads send under the same "[OMT]_view" key, so receivers see one event
		// kind whichever overload was used, with a different set of keys present.
		Countly.sharedInstance().recordEvent("[OMT]_view", segmentationMap, count <= 0 ? 1 : count);
	}

	/**
	 * 视图事件实体 方法
	 * 
	 * @param bean 视图事件实体 
     * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutView(ViewEventBean bean, int count) {
		// When ObjTool.isNotNull rejects the bean, nothing is recorded. Otherwise each getter
		// result is still filtered field by field in the overload it delegates to.
		if (ObjTool.isNotNull(bean)) {
			recordEventAboutView(bean.getPage_title(), bean.getIs_push(), bean.getCurrent_page(),
					bean.getReferrer_page(), bean.getDuration(), bean.getSegmentation(), bean.getVisit(),count);
		}
	}

	/** 
	 * 用户事件
	 * 
	 * @param userid
	 * @param username
	 * @param nickname
	 * @param mobile
	 * @param otherInfo
	 * @param type	类型
	 */
	public static void recordEventAboutUser(String userid, String username, String nickname, String mobile,
			String otherInfo, String type) {
		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> seg = new HashMap<String, String>();
		if (ObjTool.isNotNull(userid)){
			seg.put("userid", userid);
		}
		if (ObjTool.isNotNull(username)){
			seg.put("username", username);
		}
		if (ObjTool.isNotNull(nickname)){
			seg.put("nickname", nickname);
		}
		if (ObjTool.isNotNull(mobile)){
			seg.put("mobile", mobile);
		}
		if (ObjTool.isNotNull(otherInfo)){
			// otherInfo is sent under the key "segmentation", the same name the other events use
			// for their extra information, not under "otherInfo".
			seg.put("segmentation", otherInfo);
		}
		if (ObjTool.isNotNull(type)){
			seg.put("type", type);
		}

		// The user event takes no count and goes through Countly.userData rather than recordEvent. The
		// map is passed in the first call, and the no-argument call follows it.
		Countly.userData.setUserData(seg);
		Countly.userData.save();
	}
	
	/** 
	 * 用户事件实体对象
	 * 
	 * @param bean
	 */
	public static void recordEventAboutUser(UserEventBean bean) {
		if (ObjTool.isNotNull(bean)) {
			recordEventAboutUser(bean.getUserid(), bean.getUsername(), bean.getNickname(),
					bean.getMobile(), bean.getSegmentation(), bean.getType());
		}
		
	}
	
	/**
	 * 动作事件
	 * 
	 * @param key key
	 * @param segmentation	其它信息
	 * @param count 事件次数，小于等于0时为1
	 */
	public static void recordEventAboutAction(String key, String segmentation, int count) {
		 
		if (!Countly.sharedInstance().isInitialized()) {
			 return;
		 }

		 Map<String, String> segmentationMap = new HashMap<String, String>();
		 if (ObjTool.isNotNull(key)){
			 segmentationMap.put("key", key);
		 }
		 if (ObjTool.isNotNull(segmentation)){
			 segmentationMap.put("segmentation", segmentation);
		 }

		 // The action name travels inside the map as "key". The event key itself is always
		 // "[OMT]_action".
		 Countly.sharedInstance().recordEvent("[OMT]_action", segmentationMap, count <= 0 ? 1 : count);
	}

	/**
	 * 动作事件实体方法
	 *
	 * @param bean 实例
	 * @param count 事件次数，小于等于0时为1
	 */
	public static void recordEventAboutAction(ActionEventBean bean, int count) {
		if (ObjTool.isNotNull(bean)){
			recordEventAboutAction(bean.getKey(), bean.getSegmentation(), count);
		}
	}

	/**
	 * 按键点击事件
	 * 
	 *  @param btn_id 按键id号
	 *  @param label  按键标签
	 *  @param current_page	当前页面
	 *  @param segmentation	其它信息
	 *  @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutBtnClick(String btn_id, String label , String current_page, String segmentation, int count) {
		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		if (ObjTool.isNotNull(btn_id)){
			segmentationMap.put("btn_id", btn_id);
		}
		if (ObjTool.isNotNull(label)){
			segmentationMap.put("label", label);
		}
		if (ObjTool.isNotNull(current_page)){
			segmentationMap.put("current_page", current_page);
		}
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}

		Countly.sharedInstance().recordEvent("[OMT]_btn_click", segmentationMap, count <= 0 ? 1 : count);
	}
	
	/**
	 * 按键事件实体方法
	 * 
	 * @param bean   实体类
	 * @param count  事件次数，小于等于0时为1
	 */
	public static void recordEventAboutBtnClick(BtnClickEventBean bean, int count) {
		if (ObjTool.isNotNull(bean)){
			recordEventAboutBtnClick(bean.getBtn_id(), bean.getLabel(), bean.getCurrent_page(), bean.getSegmentation(),count);
		}
	}

	/**
	 * 媒体播放事件
	 *
	 * @param type	媒体类型
	 * @param title	标题
	 * @param content_id	正文id
	 * @param cat_id	正文分类id
	 * @param channel	当前频道
	 * @param is_push	是否为推送页面
	 * @param duration	时长
	 * @param segmentation	其它信息
	 * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutMeidaView(String type, String title, String content_id,
												 String cat_id, String channel,String is_push,
													 String duration, String segmentation, int count) {
		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		if (ObjTool.isNotNull(type)){
			segmentationMap.put("type", type);
		}
		if (ObjTool.isNotNull(title)){
			segmentationMap.put("title", title);
		}
		if (ObjTool.isNotNull(content_id)){
			segmentationMap.put("content_id", content_id);
		}
		if (ObjTool.isNotNull(cat_id)){
			segmentationMap.put("cat_id", cat_id);
		}
		if (ObjTool.isNotNull(channel)){
			segmentationMap.put("channel", channel);
		}
		if (ObjTool.isNotNull(is_push)){
			segmentationMap.put("is_push", is_push);
		}
		if (ObjTool.isNotNull(duration)){
			segmentationMap.put("duration", duration);
		}
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}

		Countly.sharedInstance().recordEvent("[OMT]_media_view", segmentationMap, count <= 0 ? 1 : count);
	}

	/**	
	 * 多媒体实体事件 方法
	 *
	 * @param bean 实例
	 * @param count 事件次数，小于等于0时为1
	 */
	public static void recordEventAboutMeidaView(MediaViewEventBean bean, int count) {
		if (ObjTool.isNotNull(bean)){
			recordEventAboutMeidaView(bean.getType(), bean.getTitle(), bean.getContent_id(), bean.getCat_id(),
					bean.getChannel(), bean.getIs_push(), bean.getDuration(), bean.getSegmentation(), count);
		}
	}
	

	/**
	 * 分享事件
	 * 
	 * @param title	标题
	 * @param content	内容
	 * @param share_id	分享ID
	 * @param platform	分享的平台
	 * @param segmentation	其它信息
	 * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutShare(String title, String content,String share_id, String platform,
											String segmentation, int count) {
		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		if (ObjTool.isNotNull(title)){
			segmentationMap.put("title", title);
		}
		if (ObjTool.isNotNull(content)){
			segmentationMap.put("content", content);
		}
		if (ObjTool.isNotNull(share_id)){
			segmentationMap.put("share_id", share_id);
		}
		if (ObjTool.isNotNull(platform)){
			segmentationMap.put("platform", platform);
		}
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}

		Countly.sharedInstance().recordEvent("[OMT]_share", segmentationMap, count <= 0 ? 1 : count);
	}
	
	/**
	 * 分享事件实体对象
	 * 
	 * @param bean 实例
	 * @param count 事件次数，小于等于0时为1
	 */
	public static void recordEventAboutShare(ShareEventBean bean, int count) {
		if (ObjTool.isNotNull(bean)){
			recordEventAboutShare(bean.getTitle(), bean.getContent(), bean.getShare_id(), bean.getPlatform(), bean.getSegmentation(), count);
		}
	}

	/**
	 * 广告事件
	 *
	 * @param ad_id	广告ID
	 * @param label	广告标签
	 * @param ad_slot_id	广告槽
	 * @param ad_slot_label	广告槽的label
	 * @param current_page	当前页面
	 * @param segmentation	其它信息
	 * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutAdClick(String ad_id, String label, String ad_slot_id, String ad_slot_label,
											   String current_page, String segmentation, int count) {

		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		if (ObjTool.isNotNull(ad_id)){
			segmentationMap.put("ad_id", ad_id);
		}
		if (ObjTool.isNotNull(label)){
			segmentationMap.put("label", label);
		}
		if (ObjTool.isNotNull(ad_slot_id)){
			segmentationMap.put("ad_slot_id", ad_slot_id);
		}
		if (ObjTool.isNotNull(ad_slot_label)){
			segmentationMap.put("ad_slot_label", ad_slot_label);
		}
		if (ObjTool.isNotNull(current_page)){
			segmentationMap.put("current_page", current_page);
		}
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}

		// Click and view events for ads build identical maps and differ only in this event key.
		Countly.sharedInstance().recordEvent("[OMT]_ad_click", segmentationMap, count <= 0 ? 1 : count);

	}

	/**
	 * 广告实体点击事件
	 *
	 * @param adBean 实例
	 * @param count 事件次数，小于等于0时为1
	 */
	public static void recordEventAboutAdClick(AdClickEventBean adBean, int count) {

		if (ObjTool.isNotNull(adBean)){
			recordEventAboutAdClick(adBean.getAd_id(), adBean.getLabel(), adBean.getAd_slot_id(),
					adBean.getAd_slot_label(), adBean.getCurrent_page(), adBean.getSegmentation(), count);
		}
	}

	/**
	 * 广告浏览事件
	 *
	 * @param ad_id	广告ID
	 * @param label	广告标签
	 * @param ad_slot_id	广告槽ID
	 * @param ad_slot_label	广告槽的label
	 * @param current_page	当前页面
	 * @param segmentation	其它信息
	 * @param count	事件次数，小于等于0时为1
	 */
	public static void recordEventAboutAdView(String ad_id, String label, String ad_slot_id, String ad_slot_label,
											   String current_page, String segmentation, int count) {

		if(!Countly.sharedInstance().isInitialized()) {
			return;
		}

		Map<String, String> segmentationMap = new HashMap<String, String>();
		if (ObjTool.isNotNull(ad_id)){
			segmentationMap.put("ad_id", ad_id);
		}
		if (ObjTool.isNotNull(label)){
			segmentationMap.put("label", label);
		}
		if (ObjTool.isNotNull(ad_slot_id)){
			segmentationMap.put("ad_slot_id", ad_slot_id);
		}
		if (ObjTool.isNotNull(ad_slot_label)){
			segmentationMap.put("ad_slot_label", ad_slot_label);
		}
		if (ObjTool.isNotNull(current_page)){
			segmentationMap.put("current_page", current_page);
		}
		if (ObjTool.isNotNull(segmentation)){
			segmentationMap.put("segmentation", segmentation);
		}

		Countly.sharedInstance().recordEvent("[OMT]_ad_view", segmentationMap, count <= 0 ? 1 : count);

	}

	/**
	 * 广告实体浏览事件
	 *
	 * @param adBean 实例
	 * @param count 事件次数，小于等于0时为1
	 */
	public static void recordEventAboutAdView(AdClickEventBean adBean, int count) {

		// Ad views reuse AdClickEventBean, so the same six fields as a click are sent, only under
		// "[OMT]_ad_view".
		if (ObjTool.isNotNull(adBean)){
			recordEventAboutAdView(adBean.getAd_id(), adBean.getLabel(), adBean.getAd_slot_id(),
					adBean.getAd_slot_label(), adBean.getCurrent_page(), adBean.getSegmentation(), count);
		}
	}



}
