/*
 * Relays share results to the page. Each message carries the platform in obj and an outcome code
 * in arg1; the code is mapped to a word and passed with a platform key to the page's
 * _shareCallback function. Messages without a platform are ignored.
 */
package com.jalrirex.main.ui.view.webview;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ShareResultHandler extends Handler {

    final OpenWebView openWebView;

    ShareResultHandler(OpenWebView openWebView) {
        this.openWebView = openWebView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (ObjectUtils.isNotEmpty(msg.obj)) {
            Platform platform = (Platform) msg.obj;
            String result = "success";
            // 0 maps to success, 1 to cancel and 2 to error; any other code keeps the default,
            // success.
            switch (msg.arg1) {
                case 0:
                    result = "success";
                    break;
                case 1:
                    result = "cancel";
                    break;
                case 2:
                    result = "error";
                    break;
            }
            Logger.debug("share : " + ((Platform) msg.obj).getName() + ", result: " + msg.arg1);
            // Only these three platforms reach the page; a result from any other platform is
            // logged and dropped.
            if (platform.getName().equals(SinaWeibo.NAME)) {
                this.openWebView.webView.loadUrl("javascript:_shareCallback(\"sinaWeibo\",\"" + result + "\")");
            } else if (platform.getName().equals(Wechat.NAME)) {
                this.openWebView.webView.loadUrl("javascript:_shareCallback(\"weixi\",\"" + result + "\")");
            } else if (platform.getName().equals(WechatMoments.NAME)) {
                this.openWebView.webView.loadUrl("javascript:_shareCallback(\"weixiTimeline\",\"" + result + "\")");
            }
        }
    }
}
