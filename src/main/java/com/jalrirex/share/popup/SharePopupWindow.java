/*
 * Shows a bottom popup for sharing one piece of content, described by a Bundle, either to ShareSDK
 * platforms or through extra actions: SMS, copying the link, font size and collecting. Two grid
 * adapters each hold a list of indexes into parallel label, key and icon arrays. The owner can
 * grow those lists after construction through updatePlatformGrid, showFontSizeAction and
 * showCollectAction, and each of these also resizes its grid. A tap on a cell routes by its key to
 * one of these: a link copy, the poster card screen, the font-size callback, the collect listener,
 * or a share whose URL-building variant is picked by the bundle's shareType. Each share variant
 * builds the title, text, image and URL from the bundle and hands them to shareWebToPlatform or
 * shareImageToPlatform, which attach a listener and call Platform.share.
 */
package com.jalrirex.share.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrirex.app.base.image.ScreenUtil2;
import com.jalrirex.app.base.ui.view.NoScrollGridView;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.params.ApiEndpoints;
import com.jalrirex.app.common.util.SystemInfoHelper;
import com.jalrirex.app.common.util.prefs.ElderPrefs;
import com.jalrirex.app.common.util.prefs.GrayIndexPrefs;
import com.jalrirex.share.R;
import com.jalrirex.share.callback.Resettable;
import com.jalrirex.share.config.ShareConfig;
import com.jalrirex.share.sdk.ShareTextUtils;
import com.jalrirex.share.sdk.UrlUtils;
import com.jalrirex.share.sdk.ShareManager.ShareListener;

import core.util.base.UuidEncoder;
import core.util.base.ObjectUtils;
import core.util.base.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享链接框
 */
public class SharePopupWindow extends PopupWindow implements OnClickListener {

	/**
	 * Routing keys placed in the adapters' key arrays next to platform names; click handlers
	 * compare a cell's key against them to pick a non-share action instead of a share.
	 */
	private final String keyLink = "link";
	private final String keyWordSize = "word_size";
	private final String keyCollection = "collection";
	private final String keyShareCard = "share_card";

	
	
	/**
	 * Content read by every click and share path, using keys such as title, url, description,
	 * shareImgUrl, imgUrl, pageName, action, shareType and file_path. Every cell click handler
	 * returns without acting when this bundle is null or empty.
	 */
	Bundle shareData;
	CollectClickListener collectListener;
	/**
	 * When non-null, this listener is attached for every share instead of the default
	 * ShareListener that carries the title, page name and action values.
	 */
	private PlatformActionListener actionListener;
	private View contentView = null;
	private LayoutInflater inflater = null;
	Activity activity;
	/**
	 * Used by the link cell to place the copied URL on the system clipboard.
	 */
	ClipboardManager clipboardManager;
	LinearLayout platformContainer;
	private NoScrollGridView platformGrid;
	private PlatformAdapter platformAdapter;

	private HorizontalScrollView scrollView;
	private NoScrollGridView actionGrid;
	private ActionAdapter actionAdapter;
	private Button cancelButton;
	/**
	 * Read only when the collect cell is drawn, to choose its icon level, so it must be set before
	 * that cell is bound.
	 */
	private ContentStruct contentStruct;

	public SharePopupWindow(Context context, Bundle shareData, PlatformActionListener actionListener) {
		this.activity = (Activity) context;
		this.shareData = shareData;
		this.actionListener = actionListener;
		if(!ObjectUtils.isNotEmpty(this.shareData)) {
			this.dismiss();
		}
		/**
		 * 剪切板管理
		 */
		clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.share_pop_windows_share, null);

		platformContainer = (LinearLayout) contentView.findViewById(R.id.share_layout);
		platformGrid = (NoScrollGridView) contentView.findViewById(R.id.grid_view_1);
		platformAdapter = new PlatformAdapter(activity);
		platformGrid.setAdapter(platformAdapter);

		ViewGroup.LayoutParams layoutParams = platformGrid.getLayoutParams();
		// Example: outside elder mode the adapter starts with 5 items, so the grid is 5 × dp78
		// wide. In elder mode it has 2 items, so it is 2 × dp78 wide. The cap of 5 applies before
		// any card cell is added.
		layoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.dp78) * (platformAdapter.getCount()>5?5:platformAdapter.getCount());
		platformGrid.setLayoutParams(layoutParams);
		// The column count equals the item count, which keeps every cell on a single row.
		platformGrid.setNumColumns(platformAdapter.getCount());

		scrollView = (HorizontalScrollView) contentView.findViewById(R.id.h_scroll_view_2);
		actionGrid = (NoScrollGridView) contentView.findViewById(R.id.grid_view_2);
		actionAdapter = new ActionAdapter(activity);
		actionGrid.setAdapter(actionAdapter);
		ViewGroup.LayoutParams gridLayoutParams = actionGrid.getLayoutParams();
		// Two cells wide because the action adapter always starts with exactly two items, SMS and
		// link.
		gridLayoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.dp78) * 2;
		actionGrid.setLayoutParams(gridLayoutParams);
		actionGrid.setNumColumns(actionAdapter.getCount());

		cancelButton = (Button) contentView.findViewById(R.id.button_cancle);
		cancelButton.setOnClickListener(this);

		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.ShareAnimBottom);

		// Dims the whole activity window to 60% opacity while the popup is set up. The attributes
		// belong to the activity's window, not to the popup.
		WindowManager.LayoutParams lay = activity.getWindow().getAttributes();
		lay.alpha = 0.6f;
		activity.getWindow().setAttributes(lay);

		// Touch handling and dismiss handling are delegated to separate listener objects that
		// receive this popup.
		contentView.setOnTouchListener(new PopupTouchListener(this));
		this.setOnDismissListener(new PopupDismissListener(this));
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.button_cancle) {
			this.dismiss();
		}
	}

	/**
	 * Share variant for shareType 1001, which is also the default when the bundle has no
	 * shareType. It keeps every query parameter of the bundle URL, appends a uuid built from the
	 * encoded device id and then app_id, and dismisses afterwards. It returns silently on an empty
	 * platform name or an empty bundle.
	 */
	public final void shareRawUrl(String platformName, boolean forAd) {
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		if(!ObjectUtils.isNotEmpty(shareData)) {
			return;
		}

		String shareTitle = ShareTextUtils.truncate(shareData.getString("title"));
		String shareUrl = shareData.getString("url");
		// The separator step must run before the uuid pair is added, because that pair is
		// concatenated directly with no separator of its own.
		shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl);
		String invitateCodeString = "uuid="+ UuidEncoder.encode(ScreenUtil2.getDeviceId(this.activity));
		shareUrl += invitateCodeString;
		shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);


		String shareDesc = shareData.getString("description");
		// SinaWeibo and ShortMessage get a text made of the prefix, the title and the full URL.
		// Other platforms use the bundle description, or the slogan string when it is empty.
		if(SinaWeibo.NAME.equals(platformName)  || ShortMessage.NAME.equals(platformName) ){
			shareDesc = ShareConfig.shareFromPrefix + shareTitle + shareUrl;
		}else{
			if (!ObjectUtils.isNotEmpty(shareDesc)) {
				shareDesc = activity.getString(R.string.app_config_slogan);
			}
		}

		// Image fallback chain: shareImgUrl, then imgUrl, then the configured logo.
		// shareWebToPlatform may still replace the result with a global thumbnail.
		String shareImgUrl = shareData.getString("shareImgUrl");
		if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
			shareImgUrl = shareData.getString("imgUrl");
			if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
				shareImgUrl = ShareConfig.logoUrl;
			}
		}


		String trackPageName = shareData.getString("pageName");
		String trackAction = shareData.getString("action");
		shareWebToPlatform(platformName,shareTitle, shareDesc, shareImgUrl, shareUrl,trackPageName,trackAction);

		this.dismiss();
	}

	/**
	 * GONE removes the row from layout entirely instead of leaving an empty gap.
	 */
	public void setScrollVisible(boolean isShow) {
		if(isShow) {
			scrollView.setVisibility(View.VISIBLE);
		}else {
			scrollView.setVisibility(View.GONE);
		}
	}

	/**
	 * A poster-card cell can be added only when the gray index is not 1. With isVoice true, the
	 * card is inserted at the front and the grid widens by one cell. Each call with true inserts
	 * another card.
	 */
	public void updatePlatformGrid(boolean isVoice)
	{
		if(1 != GrayIndexPrefs.getGrayIndex()){
			platformAdapter.addCardPlatform(isVoice);
			// Example: outside elder mode with isVoice, there are 6 items, so the width is 6 ×
			// dp78. In elder mode there are 3 items, so the width is 3 × dp78.
			ViewGroup.LayoutParams layoutParams = platformGrid.getLayoutParams();
			if(isVoice){
				// The width is at most 6 or 5 cells and follows the item count, as does the
				// column count.
				layoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.dp78) * Math.min(platformAdapter.getCount(), 6);
			}else{
				layoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.dp78) * Math.min(platformAdapter.getCount(), 5);
			}
			platformGrid.setLayoutParams(layoutParams);
			platformGrid.setNumColumns(platformAdapter.getCount());
		}
		else{
			// addCardPlatform(false) returns at once, so this branch leaves the items and the grid
			// size unchanged.
			platformAdapter.addCardPlatform(false);
		}
	}

	/**
	 * Adds the font-size cell and stores callback for its tap. It does nothing when show is false.
	 * The width is not capped: with SMS, link, font size and collect, the grid is 4 × dp78 wide.
	 */
	public void showFontSizeAction(boolean show, Resettable callback){
		if(!show){
			return;
		}
		actionAdapter.addFontSizeItem(show, callback);
		ViewGroup.LayoutParams layoutParams = actionGrid.getLayoutParams();
		// The width and the column count both follow getCount().
		layoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.dp78) * actionAdapter.getCount();
		actionGrid.setLayoutParams(layoutParams);
		actionGrid.setNumColumns(actionAdapter.getCount());
	}

	/** 分享原始URL（保留userid等参数）
	 * @param platformName
	 *            平台
	 */
	final void shareRawUrlPublic(String platformName, boolean forAd) {
		// Share variant for shareType 1000. It builds the URL, text and image exactly as
		// shareRawUrl does, keeping any userid and auth parameters in the URL.
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		if(!ObjectUtils.isNotEmpty(shareData)) {
			return;
		}

		String shareTitle = ShareTextUtils.truncate(shareData.getString("title"));
		String shareUrl = shareData.getString("url");
		shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl);
		String invitateCodeString = "uuid="+ UuidEncoder.encode(ScreenUtil2.getDeviceId(this.activity));
		shareUrl += invitateCodeString;
		shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);


		String shareDesc = shareData.getString("description");
		if(SinaWeibo.NAME.equals(platformName)  || ShortMessage.NAME.equals(platformName) ){
			shareDesc = ShareConfig.shareFromPrefix + shareTitle + shareUrl;
		}else{
			if (!ObjectUtils.isNotEmpty(shareDesc)) {
				shareDesc = activity.getString(R.string.app_config_slogan);
			}
		}

		String shareImgUrl = shareData.getString("shareImgUrl");
		if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
			shareImgUrl = shareData.getString("imgUrl");
			if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
				shareImgUrl = ShareConfig.logoUrl;
			}
		}


		String trackPageName = shareData.getString("pageName");
		String trackAction = shareData.getString("action");
		shareWebToPlatform(platformName,shareTitle, shareDesc, shareImgUrl, shareUrl,trackPageName,trackAction);

		this.dismiss();
	}

	/**
	 * Each call with true appends another collect cell (index 3) and resizes the grid to the new
	 * count.
	 */
	public void showCollectAction(boolean show){
        if(show){
            actionAdapter.addCollectItem(true);
            ViewGroup.LayoutParams layoutParams = actionGrid.getLayoutParams();
            layoutParams.width = activity.getResources().getDimensionPixelOffset(R.dimen.dp78) * actionAdapter.getCount();
            actionGrid.setLayoutParams(layoutParams);
            actionGrid.setNumColumns(actionAdapter.getCount());
        }
    }


	/**干净的URL，不含userID等
	 * @param platformName
	 *            平台
	 */
	final void shareCleanUrl(String platformName, boolean forAd) {
		// Share variant for shareType 1003. Unlike the raw variants, it runs stripAuthParams after
		// the uuid is added and before app_id, so the uuid and app_id pairs survive while auth and
		// userid segments are dropped.
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		if(!ObjectUtils.isNotEmpty(shareData)) {
			return;
		}

		String shareTitle = ShareTextUtils.truncate(shareData.getString("title"));

		String shareUrl = shareData.getString("url");
		shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl);
		String invitateCodeString = "uuid="+ UuidEncoder.encode(ScreenUtil2.getDeviceId(this.activity));
		shareUrl += invitateCodeString;
		// Stripping rebuilds the URL from its segments, so the uuid pair appended just before is
		// kept as an ordinary parameter.
		shareUrl = stripAuthParams(shareUrl);
		shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);


		String shareDesc = shareData.getString("description");
		if(SinaWeibo.NAME.equals(platformName)  || ShortMessage.NAME.equals(platformName) ){
			shareDesc = ShareConfig.shareFromPrefix + shareTitle + shareUrl;
		}else{
			if (!ObjectUtils.isNotEmpty(shareDesc)) {
				shareDesc = activity.getString(R.string.app_config_slogan);
			}
		}

		String shareImgUrl = shareData.getString("shareImgUrl");
		if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
			shareImgUrl = shareData.getString("imgUrl");
			if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
				shareImgUrl = ShareConfig.logoUrl;
			}
		}


		String trackPageName = shareData.getString("pageName");
		String trackAction = shareData.getString("action");
		shareWebToPlatform(platformName,shareTitle, shareDesc, shareImgUrl, shareUrl,trackPageName,trackAction);

		this.dismiss();
	}

	/** 干净的URL，不含userID等
	 */
	final void shareCleanUrlAlt(String platformName, boolean forAd) {
		// Share variant for shareType 1005. It builds the URL, text and image exactly as
		// shareCleanUrl does.
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		if(!ObjectUtils.isNotEmpty(shareData)) {
			return;
		}

		String shareTitle = ShareTextUtils.truncate(shareData.getString("title"));

		String shareUrl = shareData.getString("url");
		shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl);
		String invitateCodeString = "uuid="+ UuidEncoder.encode(ScreenUtil2.getDeviceId(this.activity));
		shareUrl += invitateCodeString;
		shareUrl = stripAuthParams(shareUrl);
		shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);


		String shareDesc = shareData.getString("description");
		if(SinaWeibo.NAME.equals(platformName)  || ShortMessage.NAME.equals(platformName) ){
			shareDesc = ShareConfig.shareFromPrefix + shareTitle + shareUrl;
		}else{
			if (!ObjectUtils.isNotEmpty(shareDesc)) {
				shareDesc = activity.getString(R.string.app_config_slogan);
			}
		}

		String shareImgUrl = shareData.getString("shareImgUrl");
		if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
			shareImgUrl = shareData.getString("imgUrl");
			if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
				shareImgUrl = ShareConfig.logoUrl;
			}
		}


		String trackPageName = shareData.getString("pageName");
		String trackAction = shareData.getString("action");
		shareWebToPlatform(platformName,shareTitle, shareDesc, shareImgUrl, shareUrl,trackPageName,trackAction);

		this.dismiss();
	}


	public void setContentStruct(ContentStruct contentStruct) {
		this.contentStruct = contentStruct;
	}

	/**
	 * 去掉URL中的userid、authcode、auth参数
	 */
	public static String stripAuthParams(String url, String ... paramTypes){
		StringBuffer urlBuffer = new StringBuffer();
		// Null or empty input gives an empty string. Input containing neither ? nor & is returned
		// unchanged.
		if(!ObjectUtils.isNotEmpty(url)){
			return "";
		}
		if(!url.contains("&") && !url.contains("?")){
			return url;
		}
		String [] strings = url.split("\\?|&");
		urlBuffer.append(strings[0]);
		urlBuffer.append("?");
		for(int i = 1; i< strings.length; i++){
			// Matching is a prefix test on the whole name=value segment, so any segment beginning
			// with auth or userid is dropped, authcode included.
			if(strings[i].startsWith("authcode") || strings[i].startsWith("auth") || strings[i].startsWith("userid") ){
				continue;
			}
			urlBuffer.append(strings[i]);
			// A separator is written only after a kept segment that is not the last part of the
			// split.
			if(i < strings.length-1){
				urlBuffer.append("&");
			}
		}
		return urlBuffer.toString();
	}

	/**
	 * 干净的URL，不含userID等
	 *
	 */
	private void shareCleanUrlPrivate(String platformName, boolean forAD){
		// Share variant for shareType 1004. It builds the URL, text and image exactly as
		// shareCleanUrl does.
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		if(!ObjectUtils.isNotEmpty(shareData)) {
			return;
		}

		String shareTitle = ShareTextUtils.truncate(shareData.getString("title"));
		String shareUrl = shareData.getString("url");
		shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl);
		String invitateCodeString = "uuid="+ UuidEncoder.encode(ScreenUtil2.getDeviceId(this.activity));
		shareUrl += invitateCodeString;
		shareUrl = stripAuthParams(shareUrl);
		shareUrl = UrlUtils.appendParam(shareUrl, "app_id", ApiEndpoints.defaultPrefix);

		String shareDesc = shareData.getString("description");
		if(SinaWeibo.NAME.equals(platformName)  || ShortMessage.NAME.equals(platformName) ){
			shareDesc = ShareConfig.shareFromPrefix + shareTitle + shareUrl;
		}else{
			if (!ObjectUtils.isNotEmpty(shareDesc)) {
				shareDesc = activity.getString(R.string.app_config_slogan);
			}
		}

		String shareImgUrl = shareData.getString("shareImgUrl");
		if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
			shareImgUrl = shareData.getString("imgUrl");
			if (!ObjectUtils.isNotEmpty(shareImgUrl)) {
				shareImgUrl = ShareConfig.logoUrl;
			}
		}

		String trackPageName = shareData.getString("pageName");
		String trackAction = shareData.getString("action");
		shareWebToPlatform(platformName,shareTitle, shareDesc, shareImgUrl, shareUrl,trackPageName,trackAction);

		this.dismiss();
	}

	/**
	 * 分享图片
	 *
	 * @param platformName
	 *            平台
	 */
	private void shareImageToPlatform(String platformName) {
		// Share variant for shareType 1006, reached only from platform cells. It shares the local
		// image at file_path as a pure image share. The title, description and uuid-tagged URL are
		// used only to build the default ShareListener.
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		Platform platform = ShareSDK.getPlatform(platformName);
		// When ShareSDK has no platform for the name, the method returns without sharing or
		// dismissing.
		if (!ObjectUtils.isNotEmpty(platform)) {
			return;
		}

		if(!ObjectUtils.isNotEmpty(shareData)) {
			return;
		}

		String imgPath = shareData.getString("file_path");
		String shareTitle = shareData.getString("title");
		String shareText = shareData.getString("description");
		String shareUrl = shareData.getString("url");
		String invitateCodeString = "uuid="+ UuidEncoder.encode(ScreenUtil2.getDeviceId(this.activity));
		shareUrl = ApiEndpoints.appendQuerySeparator(shareUrl);
		shareUrl += invitateCodeString;
		String trackPageName = shareData.getString("pageName");
		String trackAction = shareData.getString("action");

		// Without an image path, nothing is shared and the popup stays open.
		if (!ObjectUtils.isNotEmpty(imgPath)) {
			return;
		}

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImagePath(imgPath);
		sp.setShareType(Platform.SHARE_IMAGE);

		if (ObjectUtils.isNotEmpty(actionListener)) {
			platform.setPlatformActionListener(actionListener);
		} else {
			platform.setPlatformActionListener(new ShareListener(activity, shareTitle, trackPageName, shareText, shareUrl, trackAction));
		}
		// 执行图片分享
		platform.share(sp);
		this.dismiss();
	}

	/**
	 * 分享网页
	 *
	 * @param platformName
	 *            平台
	 * @param shareTitle
	 *            分享标题
	 * @param shareText
	 *            分享文字
	 * @param shareImgUrl
	 *            分享图片地址
	 * @param shareUrl
	 *            分享链接
	 */
	private void shareWebToPlatform(String platformName, String shareTitle, String shareText, String shareImgUrl, String shareUrl,String trackPageName,String trackAction) {
		// Common endpoint for the URL-based variants. It fills one ShareParams of web-page type
		// from the computed values and shares immediately.
		if (!ObjectUtils.isNotEmpty(platformName)) {
			return;
		}

		Platform platform = ShareSDK.getPlatform(platformName);
		if (!ObjectUtils.isNotEmpty(platform)) {
			return ;
		}

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(shareTitle);
		sp.setText(shareText);

		// A non-empty global share thumbnail from SystemInfoHelper takes precedence over the image
		// the caller chose.
		if (ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo()) && ObjectUtils.isNotEmpty(SystemInfoHelper.getOtherModInfo().getGlobal_thumb_share())) {
			sp.setImageUrl(SystemInfoHelper.getOtherModInfo().getGlobal_thumb_share());
		} else {
			sp.setImageUrl(shareImgUrl);
		}

		// The same URL is used as url, titleUrl and siteUrl, with the app name as the site.
		sp.setUrl(shareUrl);
		sp.setTitleUrl(shareUrl);
		sp.setSite(activity.getResources().getString(R.string.app_name));
		sp.setSiteUrl(shareUrl);
		sp.setShareType(Platform.SHARE_WEBPAGE);

		// 设置分享事件回调
		if (ObjectUtils.isNotEmpty(actionListener)) {
			platform.setPlatformActionListener(actionListener);
		} else {
			// With no caller listener, a ShareListener receives the activity plus the title, page
			// name, text, URL and action of this share.
			platform.setPlatformActionListener(new ShareListener(activity, shareTitle,trackPageName,shareText,shareUrl,trackAction));
		}
		// 执行图文分享
		platform.share(sp);
		this.dismiss();
	}


	/**
	 * Cached views for one grid cell, stored as the convertView tag so a recycled cell skips
	 * findViewById. Both adapters use it.
	 */
	class ItemViewHolder {
		TextView titleView;
		ImageView iconView;
	}

	/**
	 * items holds indexes into the parallel labels, keys and icons arrays, so those three arrays
	 * must stay aligned. Index 0, the poster card, enters the list only through addCardPlatform.
	 */
	class PlatformAdapter extends BaseAdapter {
		private String [] labels = {"海报卡片", "微信", "朋友圈", "QQ好友", "QQ空间", "微博"};
		String[] keys = {keyShareCard, Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
		private int [] icons = {R.drawable.share_icon_card, R.drawable.share_icon_wx, R.drawable.share_icon_pyq, R.drawable.share_icon_qq, R.drawable.share_icon_kj, R.drawable.share_icon_xlwb};
		private List<Integer> items = new ArrayList<Integer>();
		Context context;
		public PlatformAdapter(Context context) {
			this.context = context;
			// Indexes 1 and 2 are always present. Indexes 3 to 5 appear only outside elder mode,
			// so elder mode shows 2 cells, or 3 with the card.
			items.add(1);
			items.add(2);
			if(!ElderPrefs.isElderMode()){
				items.add(3);
				items.add(4);
			}
			if(!ElderPrefs.isElderMode()){
				items.add(5);
			}

		}


		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The position is translated through items. For example, with the card inserted, items
			// is [0,1,2,3,4,5] and position 0 draws the card.
			final int intValue = items.get(position);
			ItemViewHolder holder = null;
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.share_pop_windows_share_item, parent, false);
				holder = new ItemViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.item_name);
				holder.iconView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			holder.titleView.setText(labels[intValue]);
			holder.iconView.setBackgroundResource(icons[intValue]);
			// A new listener is attached on every bind because a recycled view may now show a
			// different index.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!ObjectUtils.isNotEmpty(shareData)) {
						return;
					}

					if (keys[intValue].equals(keyLink)) {
						ClipData clip = android.content.ClipData.newPlainText("text", shareData.getString("url"));
						clipboardManager.setPrimaryClip(clip);
            			ToastUtil.show(context, "内容已复制到剪切板");
						dismiss();
					}
					else if (keys[intValue].equals(keyShareCard)) {
						// 分享--海报卡片
						Bundle bundle = new Bundle();
						// Keys are renamed for the card screen: description becomes desc, imgUrl
						// becomes img_url, shareImgUrl becomes share_img_url and url becomes
						// share_url. The url is passed as stored, without uuid or app_id.
						bundle.putString("title", shareData.getString("title"));
						bundle.putString("desc", shareData.getString("description"));
						bundle.putString("img_url", shareData.getString("imgUrl"));
						bundle.putString("share_img_url", shareData.getString("shareImgUrl"));
						bundle.putString("share_url", shareData.getString("url"));

						bundle.putString("qr_code_notice", shareData.getString("qr_code_notice"));

						//商品详情
						bundle.putString("goodsId", shareData.getString("goodsId"));

						//模式
						bundle.putString("switchType", shareData.getString("switchType"));
						// Opens the card screen through the ARouter route path with the bundle as
						// extras.
						ARouter.getInstance().build("/universal_main/ShareCardActivity").with(bundle).navigation();
						dismiss();
					}
					else {
                        // shareType defaults to 1001 when absent. 1002 and any other unlisted
                        // value fall to default, so nothing is shared and the popup stays open.
                        switch (shareData.getInt("shareType", 1001)) {
                            case 1000: {
                                shareRawUrlPublic(keys[intValue], false);
                                break;
                            }
                            case 1001: {
                                shareRawUrl(keys[intValue], false);
                                break;
                            }
                            case 1003: {
                                shareCleanUrl(keys[intValue], false);
                                break;
                            }
                            case 1004: {
                                shareCleanUrlPrivate(keys[intValue], false);
                                break;
                            }
                            case 1005: {
                                shareCleanUrlAlt(keys[intValue], false);
                                break;
                            }
                            case 1006: {
                                shareImageToPlatform(keys[intValue]);
                                break;
                            }
                            default:
                                break;
                        }
					}
				}
			});
			return convertView;
		}

		/**
		 * Inserts index 0 at the front so the card becomes the first cell. false does nothing, and
		 * repeated true calls insert repeated cards.
		 */
		public void addCardPlatform(boolean isVoice) {
			if(!isVoice){
				return;
			}
			items.add(0, 0);
		}
	}

	/**
	 * Indexes 0 (SMS) and 1 (link) are always present. Indexes 2 (font size) and 3 (collect) are
	 * appended in call order, so their cell order follows the order of showFontSizeAction and
	 * showCollectAction calls.
	 */
	class ActionAdapter extends BaseAdapter {
		private String [] labels = {"短信", "链接", "字体大小", "收藏"};
        String[] keys = {ShortMessage.NAME, keyLink, keyWordSize, keyCollection};
		private int [] icons = {R.drawable.share_icon_message, R.drawable.share_icon_link, R.drawable.share_icon_ziti, R.drawable.share_level_list_collection_img};
		private List<Integer> items = new ArrayList<Integer>();
		Resettable callback;
		Context context;

		public ActionAdapter(Context context) {
			this.context = context;

            items.add(0);
            items.add(1);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int intValue = items.get(position);
			ItemViewHolder holder = null;
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.share_pop_windows_share_item, parent, false);
				holder = new ItemViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.item_name);
				holder.iconView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			holder.titleView.setText(labels[intValue]);
            // The collect icon is set as image content rather than as background so its drawable
            // level can be switched: level 1 when contentStruct reports it collected, otherwise 0.
            if (intValue == 3) {
                holder.iconView.setImageResource(icons[intValue]);
                if (ObjectUtils.isNotEmpty(contentStruct) && contentStruct.isHasCollected()) {
                    holder.iconView.getDrawable().setLevel(1);
                } else {
                    holder.iconView.getDrawable().setLevel(0);
                }
            } else {
                holder.iconView.setBackgroundResource(icons[intValue]);
            }

            convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!ObjectUtils.isNotEmpty(shareData)) {
						return;
					}

                    if (keys[intValue].equals(keyLink)) {
                        // The copied link has its auth and userid segments stripped and app_id
                        // appended, but no uuid is added.
                        ClipData clip = android.content.ClipData.newPlainText("text", UrlUtils.appendParam(stripAuthParams(shareData.getString("url")), "app_id", ApiEndpoints.defaultPrefix));
                        clipboardManager.setPrimaryClip(clip);
                        ToastUtil.show(context, "内容已复制到剪切板");
                        dismiss();
                    }
					else if (keys[intValue].equals(keyWordSize)) {
						// Font size needs a callback. Without one, the tap does nothing and the
						// popup stays open. With one, the popup closes before reset runs.
						if (ObjectUtils.isNotEmpty(callback)) {
							dismiss();
							callback.reset();
						}
					}
                    else if (keys[intValue].equals(keyCollection)) {
                        // 收藏
                        if (ObjectUtils.isNotEmpty(collectListener)) {
                            // This tap leaves the popup open. The cell's icon level is read from
                            // contentStruct only when the cell is drawn again.
                            collectListener.onCollectClick(v);
                        }
                    }
					else {
                        // Only the SMS cell reaches this switch. 1006 has no case here, so an
                        // image-type bundle shares nothing from this grid.
                        switch (shareData.getInt("shareType", 1001)) {
                            case 1000: {
                                shareRawUrlPublic(keys[intValue], false);
                                break;
                            }
                            case 1001: {
                                shareRawUrl(keys[intValue], false);
                                break;
                            }
                            case 1003: {
                                shareCleanUrl(keys[intValue], false);
                                break;
                            }
                            case 1004: {
                                shareCleanUrlPrivate(keys[intValue], false);
                                break;
                            }
                            case 1005: {
                                shareCleanUrlAlt(keys[intValue], false);
                                break;
                            }
                            default:
                                break;
                        }

					}
				}
			});
			return convertView;
		}

		public void addFontSizeItem(boolean fontSizeEnabled, Resettable callback) {
			if(!fontSizeEnabled){
				return;
			}
			// Stores the callback, replacing any earlier one. Every call with true appends another
			// font-size cell.
			this.items.add(2);
			this.callback = callback;
		}

        public void addCollectItem(boolean show){
            if(!show){
                return;
            }
            this.items.add(3);
        }
	}

	/**
	 * The listener is read at tap time, so it may be set before or after the grid is shown.
	 */
	public void setCollectListener(CollectClickListener collectListener) {
		this.collectListener = collectListener;
	}

	/**
	 * Callback for the collect cell; it receives the tapped cell view.
	 */
	public interface CollectClickListener{
		void onCollectClick(View view);
	}
}
