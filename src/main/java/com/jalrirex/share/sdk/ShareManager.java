/*
 * Static entry points for sharing content. Each popup method stores the context, and most store
 * the URL, in static fields. It packs its arguments into a Bundle under fixed keys with a numeric
 * shareType, builds a SharePopupWindow or SharePopupWindow2, and shows it at the bottom of the
 * activity's decor view. shareToPlatform skips the popup and hands a local image straight to
 * ShareSDK. ShareListener turns ShareSDK outcomes into messages on the shared handler and, on
 * success or error, passes a platform group index to the static resultCallback when one is set.
 */
package com.jalrirex.share.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.app.common.util.prefs.ElderPrefs;
import com.jalrirex.app.points.api.PointsApi;
import com.jalrirex.protollib.model.ShareEventBean;
import com.jalrirex.protollib.util.MATool;
import com.jalrirex.share.callback.Resettable;
import com.jalrirex.share.config.ShareConfig;
import com.jalrirex.share.popup.SharePopupWindow;
import com.jalrirex.share.popup.SharePopupWindow2;
import com.jalrirex.share.request.ShareRequester;

import java.util.HashMap;

/**
 * 分享管理类 集合分享平台直接分享接口和分享dailog调用接口
 * 
 */
public class ShareManager {
	/**
	 * Holds the latest popup from the SharePopupWindow methods. Each call replaces it, so
	 * dismissDialog and shareWebPageToPlatform only reach the most recent one.
	 */
	private static SharePopupWindow shareDialog;
	/**
	 * Only shareWebPageWithDialog assigns this, and dismissDialog does not close it.
	 */
	private static SharePopupWindow2 pendingShareDialog;
	/**
	 * Context of the last popup or bitmap share. shareToPlatform does not set it.
	 */
	static Context context;
	/**
	 * Set by the web and text share methods. shareContent and shareBitmap leave it unchanged, so
	 * afterwards it can still hold an earlier share's URL.
	 */
	static String currentUrl = "";

	public static void dismissDialog() {
		if (ObjectUtils.isNotEmpty(shareDialog)) {
			shareDialog.dismiss();
		}
	}

	public static void clearResultCallback() {
		// While this is null, ShareListener skips the onResult call for every later share.
		resultCallback = null;
	}

	/**
	 * 弹出分享窗口
	 */
	public static void shareWebPage(Context context, String url,
			String imgUrl, String shareImgUrl, String title,
			String description, String pageName, String action,String qr_code_notice,
			PlatformActionListener listener) {
		// context must be an Activity, because the show call casts it to reach the window's decor
		// view; any other Context throws ClassCastException.
		ShareManager.context = context;
		currentUrl = url;
		// A description that ObjectUtils reports as empty is replaced with ShareConfig.slogan.
		// Every other value is bundled exactly as passed.
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("shareImgUrl", shareImgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		// 1001 is the shareType shared with shareLinkSimple, shareWebPageWithSwitch,
		// shareWithContent and shareWebPageWithCallback. Other methods use 1000, 1003, 1004, 1005
		// or 1006.
		bundle.putInt("shareType", 1001);
		bundle.putString("qr_code_notice", qr_code_notice);
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.updatePlatformGrid(true);
		// 显示窗口
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Shares a web page to one platform as a tap on that platform in the popup does: the popup
	 * opens and shares at once (the article's inline 微信 / 朋友圈 / 微博 texts).
	 */
	public static void shareWebPageToPlatform(Context context, String platformName, String url,
			String imgUrl, String shareImgUrl, String title, String description, String pageName, String action) {
		// shareWebPage assigns and shows shareDialog synchronously, which is why shareRawUrl can
		// be called on it right after. This path passes no QR notice and no listener.
		shareWebPage(context, url, imgUrl, shareImgUrl, title, description, pageName, action, null, null);
		shareDialog.shareRawUrl(platformName, false);
	}

	public static void shareContent(Context context, String title,
			String pageName, String imgUrl, String shareImgUrl, String type,
			String url, String description, String action, PlatformActionListener listener) {
		// Several keys hold values other than their names suggest: type goes under "goodsId",
		// action goes under "qr_code_notice", and "action" is always the literal "content_share".
		// description gets no slogan fallback here.
		ShareManager.context = context;
		Bundle bundle = new Bundle();
		bundle.putSerializable("title", title);
		bundle.putSerializable("pageName", pageName);
		bundle.putString("description", description);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("shareImgUrl", shareImgUrl);
		bundle.putSerializable("goodsId", type);
		bundle.putSerializable("url", url);
		bundle.putSerializable("action", "content_share");
		bundle.putSerializable("qr_code_notice", action);
		bundle.putInt("shareType", 1004);
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.updatePlatformGrid(true);
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Forwards ShareSDK results to the static handler. Only onComplete sends an analytics share
	 * event, using content and shareId from the six-argument constructor; with the four-argument
	 * constructor both stay null.
	 */
	public static class ShareListener implements PlatformActionListener {
		private Context context;
		private String title;
		private String pageName;
		private String description;
		private String content;
		private String shareId;

		public ShareListener(Context context, String title, String pageName,
				String description) {
			this.context = context;
			this.title = title;
			this.pageName = pageName;
			this.description = description;
		}
		public ShareListener(Context context, String title, String pageName,
				String content, String shareId, String description) {
			this.context = context;
			this.title = title;
			this.pageName = pageName;
			this.content = content;
			this.shareId = shareId;
			this.description = description;
		}

		@Override
		public void onCancel(Platform platform, int arg1) {
			// 取消
			Logger.debug("platform=" + platform.getName() + "_" + arg1 + "_cancel");
			// what 3 marks a cancel. Unlike success and error, a cancel never reaches
			// resultCallback.
			Message message = handler.obtainMessage();
			message.what = 3;
			handler.sendMessage(message);
		}

		@Override
		public void onComplete(Platform platform, int arg1,
				HashMap<String, Object> arg2) {
			// 成功
			Logger.debug("platform=" + platform.getName() + "_" + arg1 + "_success");
			Message message = handler.obtainMessage();
			// what 1 marks success, and the handler message is sent before the analytics event and
			// the callback.
			message.what = 1;
			handler.sendMessage(message);
			ShareEventBean shareEventBean = new ShareEventBean();
			shareEventBean.setContent(content);
			shareEventBean.setPlatform(platform.getName());
			shareEventBean.setShare_id(shareId);
			shareEventBean.setTitle(title);
			shareEventBean.setSegmentation("");
			// Every completed share is reported with intentional_share fixed at 1, and
			// segmentation is always an empty string.
			int intentional_share = 1;
			MATool.getInstance().sendShare(context, pageName,
					shareEventBean, intentional_share);
			if (ObjectUtils.isNotEmpty(resultCallback)) {
				// Platform group index: 0 for Wechat and WechatMoments, 1 for SinaWeibo, 2 for QQ
				// and QZone, and 3 for anything else. For example, a QZone completion calls
				// onResult(platform, 2).
				int which = 3;
				if (Wechat.NAME.equals(platform.getName())
						|| WechatMoments.NAME.equals(platform.getName())) {
					which = 0;
				} else if (SinaWeibo.NAME.equals(platform.getName())) {
					which = 1;
				} else if (QQ.NAME.equals(platform.getName())
						|| QZone.NAME.equals(platform.getName())) {
					which = 2;
				}
				resultCallback.onResult(platform, which);
			}
		}

		@Override
		public void onError(Platform platform, int arg1, Throwable arg2) {
			// 错误
			Logger.debug("platform=" + platform.getName() + "_" + arg1 + "_error");
			Message message = handler.obtainMessage();
			message.what = 2;
			// The handler receives only the exception's simple class name, such as "IOException",
			// and not its message. what 2 marks an error.
			message.obj = arg2.getClass().getSimpleName();
			handler.sendMessage(message);
			// onResult gets the same group index as on success, so only the handler message tells
			// an error from a completion.
			if (ObjectUtils.isNotEmpty(resultCallback)) {
				int which = 3;
				if (Wechat.NAME.equals(platform.getName())
						|| WechatMoments.NAME.equals(platform.getName())) {
					which = 0;
				} else if (SinaWeibo.NAME.equals(platform.getName())) {
					which = 1;
				} else if (QQ.NAME.equals(platform.getName())
						|| QZone.NAME.equals(platform.getName())) {
					which = 2;
				}
				resultCallback.onResult(platform, which);
			}
		}
	}

	public static void shareToPlatform(Context context, String name,
			String filePath, String title, String description, String pageName,
			ShareListener listener) {
		// Returns without any callback if name is empty, if name is neither WechatMoments nor
		// Wechat, if getPlatform yields nothing, or if filePath is empty.
		if (!ObjectUtils.isNotEmpty(name)) {
			return;
		}
		Platform platform = null;
		if (WechatMoments.NAME.equals(name)) {
			platform = ShareSDK.getPlatform(WechatMoments.NAME);
		} else if (Wechat.NAME.equals(name)) {
			platform = ShareSDK.getPlatform(Wechat.NAME);
		}
		if (!ObjectUtils.isNotEmpty(platform)) {
			return;
		}
		if (!ObjectUtils.isNotEmpty(filePath)) {
			return;
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImagePath(filePath);
		// Only the image file is shared. title, pageName and description are used only by the
		// default ShareListener built below.
		sp.setShareType(Platform.SHARE_IMAGE);
		// A given listener replaces the one on the ShareSDK platform object. Otherwise a new
		// ShareListener is built, and it carries no content or shareId.
		if (ObjectUtils.isNotEmpty(listener)) {
			platform.setPlatformActionListener(listener);
		} else {
			platform.setPlatformActionListener(new ShareListener(context, title,
					pageName, description));
		}
		platform.share(sp);
	}

	public static void shareLinkSimple(Context context, String url,
			String imgUrl, String title, String description, String pageName,
			String action, PlatformActionListener listener) {
		// Like shareWebPage but without shareImgUrl, qr_code_notice or an updatePlatformGrid call.
		ShareManager.context = context;
		currentUrl = url;
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		bundle.putInt("shareType", 1001);
		shareDialog = new SharePopupWindow(context, bundle, null);
		// setScrollVisible(false) is applied only when ElderPrefs reports elder mode.
		if (ElderPrefs.isElderMode()) {
			shareDialog.setScrollVisible(false);
		}
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public static void addSharePoints(String shareId) {
		// The outcome goes to a new CreditResultCallback, and nothing is returned to the caller.
		PointsApi.getInstance().postShare(shareId, new CreditResultCallback());
	}


	public static void shareWebPageWithSwitch(Context context, String url,
			String imgUrl, String shareImgUrl, String title,
			String description, String pageName, String action,String qr_code_notice,String switchType,
			PlatformActionListener listener) {
		// Builds the same bundle as shareWebPage, plus a "switchType" key passed through
		// unchanged.
		ShareManager.context = context;
		currentUrl = url;
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("shareImgUrl", shareImgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		bundle.putInt("shareType", 1001);
		bundle.putString("qr_code_notice", qr_code_notice);
		bundle.putString("switchType", switchType);
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.updatePlatformGrid(true);
		// 显示窗口
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Adds a collect action: contentStruct and collectListener are handed to the popup for it.
	 * shareImgUrl and qr_code_notice are not set.
	 */
	public static void shareWithContent(Context context, String url,
			String imgUrl, String title,
			String description, String pageName, String action,PlatformActionListener listener,
			ContentStruct contentStruct, SharePopupWindow.CollectClickListener collectListener) {
		ShareManager.context = context;
		currentUrl = url;
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		bundle.putInt("shareType", 1001);
		// The collect action, content struct and collect listener are set on the popup before
		// showAtLocation, so they are in place when it appears.
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.showCollectAction(true);
		shareDialog.setContentStruct(contentStruct);
		shareDialog.setCollectListener(collectListener);
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public static void reportShare(String shareId) {
		// The response goes to a new RecommendDataCallback, and nothing is returned to the caller.
		ShareRequester.getInstance().requestShareCallback(shareId, new RecommendDataCallback());
	}

	public static void shareBitmap(Context context, Bitmap bitmap,
			String localPath, String title) {
		// Bundles only the bitmap, its saved path and title, with title stored under "action".
		// Unlike the web-page methods, setScrollVisible(false) is always applied and
		// updatePlatformGrid gets false.
		ShareManager.context = context;
		Bundle bundle = new Bundle();
		bundle.putString("action", title);
		bundle.putParcelable("bitmap", bitmap);
		bundle.putString("file_path", localPath);
		bundle.putInt("shareType", 1006);
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.setScrollVisible(false);
		shareDialog.updatePlatformGrid(false);
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public static void shareWebPageWithCallback(Context context, String url,
			String imgUrl, String shareImgUrl, String title,
			String description, String pageName, String action,PlatformActionListener listener,String qr_code_notice,Resettable fontSizeCallback) {
		// Adds a font-size action to the popup and gives fontSizeCallback to it.
		ShareManager.context = context;
		// listener and qr_code_notice come in the opposite order from shareWebPage's parameters,
		// so positional callers must take care not to swap them.
		currentUrl = url;
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("shareImgUrl", shareImgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		bundle.putInt("shareType", 1001);
		bundle.putString("qr_code_notice", qr_code_notice);
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.showFontSizeAction(true,fontSizeCallback);
		shareDialog.updatePlatformGrid(true);
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public static void shareDatedLink(Context context, String url,
			String imgUrl, String shareImgUrl, String title,
			String description, String pageName, String action, String date, String qr_code_notice,
			PlatformActionListener listener) {
		// Same as shareWebPage plus a "date" key, which is passed as a string without parsing, and
		// shareType 1005.
		ShareManager.context = context;
		currentUrl = url;
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("shareImgUrl", shareImgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		bundle.putString("date", date);
		bundle.putInt("shareType", 1005);
		bundle.putString("qr_code_notice", qr_code_notice);
		shareDialog = new SharePopupWindow(context, bundle, null);
		shareDialog.updatePlatformGrid(true);
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public static void shareWebPageWithDialog(Context context, String url,
			String imgUrl, String shareImgUrl, String title,
			String description, String pageName, String action, String qr_code_notice,
			PlatformActionListener listener) {
		// Uses SharePopupWindow2 in pendingShareDialog with shareType 1000. shareDialog keeps its
		// earlier value, and dismissDialog does not close this popup.
		ShareManager.context = context;
		currentUrl = url;
		if (!ObjectUtils.isNotEmpty(description)) {
			description = ShareConfig.slogan;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("url", url);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("shareImgUrl", shareImgUrl);
		bundle.putString("title", title);
		bundle.putString("description", description);
		bundle.putString("pageName", pageName);
		bundle.putString("action", action);
		bundle.putString("qr_code_notice", qr_code_notice);
		bundle.putInt("shareType", 1000);
		pendingShareDialog = new SharePopupWindow2(context, bundle, null);
		pendingShareDialog.toggleAdapterItem(true);
		pendingShareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * A single static slot read by every ShareListener instance. Setting it replaces any earlier
	 * callback, and clearResultCallback empties it.
	 */
	private static ShareResultCallback resultCallback;

	/**
	 * Stores the callback that ShareListener calls on success and error. This and
	 * clearResultCallback are the only writers of resultCallback.
	 */
	public static void setCollectListener(ShareResultCallback callback) {
		resultCallback = callback;
	}

	public static void shareTextContent(Context context, String title,
			String pageName, String imgUrl, String linkurl, String content,
			PlatformActionListener listener) {
		// The one popup method that hands its listener to SharePopupWindow. content is stored
		// under "description" with no slogan fallback.
		ShareManager.context = context;
		currentUrl = linkurl;
		Bundle bundle = new Bundle();
		bundle.putSerializable("title",  title);
		bundle.putSerializable("pageName", pageName);
		bundle.putSerializable("imgUrl", imgUrl);
		bundle.putSerializable("url", linkurl);
		bundle.putString("description", content);
		bundle.putSerializable("action", "content_share");
		bundle.putInt("shareType", 1003);
		shareDialog = new SharePopupWindow(context, bundle, listener);
		shareDialog.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * which is the platform group index from ShareListener, from 0 to 3.
	 */
	public interface ShareResultCallback {
		public void onResult(Platform platform, int which);
	}

	/**
	 * Shared by every ShareListener. what values 1, 2 and 3 mean success, error and cancel, and
	 * error messages carry the exception's simple class name in obj.
	 */
	public static Handler handler = new ShareResultHandler();

}
