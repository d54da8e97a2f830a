/*
 * Reports the outcome of a share back to the page by calling its _shareCallback JavaScript
 * function with a platform tag and a result word. Each message's obj must be the share Platform
 * and arg1 the outcome code.
 */
package com.jalrirex.wap.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ShareHandler extends Handler {

    final WebInnerOpenActivity activity;

    ShareHandler(WebInnerOpenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (ObjectUtils.isNotEmpty(msg.obj)) {
            Platform platform = (Platform) msg.obj;
            // arg1 maps 1 to cancel, 2 to error and any other value to success, so arg1 0 gives
            // success.
            String resultCode = "success";
            switch (msg.arg1) {
                case 1:
                    resultCode = "cancel";
                    break;
                case 2:
                    resultCode = "error";
                    break;
            }
            Logger.debug("share : " + ((Platform) msg.obj).getName() + ", result: " + msg.arg1);
            // Only the three platforms tested here get a callback; a share through any other
            // platform is logged but not reported to the page.
            if (platform.getName().equals(SinaWeibo.NAME)) {
                activity.webView.loadUrl("javascript:_shareCallback(\"sinaWeibo\",\""+resultCode+"\")");
            } else if (platform.getName().equals(Wechat.NAME)) {
                activity.webView.loadUrl("javascript:_shareCallback(\"weixi\",\""+resultCode+"\")");
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                activity.webView.loadUrl("javascript:_shareCallback(\"weixiTimeline\",\""+resultCode+"\")");
            }
        }
    }
}
