/*
 * Handles requests that the WeChat SDK relays through this activity, and answers both kinds by
 * starting the app's own launch intent.
 */
package com.norridex.rmt.pujiang.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	/**
	 * 从微信（微信启动应用）
	 * @param showReq
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage showReq) {

		// A null request is ignored, and any non-null one opens the app.
		if (showReq != null) {
			Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
			startActivity(intent);
		}
	}

	/**
	 * 从微信（微信启动应用程序内的一个展示界面，比如公众号文章）
	 * @param showReq
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage showReq) {

		// Only an app-extend media object has its extInfo shown in a short toast before the app is
		// opened. Other messages do nothing.
		if (showReq != null && showReq.mediaObject != null
				&& (showReq.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject req = (WXAppExtendObject) showReq.mediaObject;
			Toast.makeText(this, req.extInfo, Toast.LENGTH_SHORT).show();

			Intent intent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
			startActivity(intent);
		}
	}
}
