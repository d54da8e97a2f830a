/*
 * Turns share SDK results into a call to the page's _shareCallback function with a channel label
 * and a result word. The view posts messages with arg1 set to 0, 1 or 2 and the Platform in obj;
 * the code is mapped to success, cancel or error, and the label is picked from the platform name.
 * Messages with an empty obj are dropped, platforms other than the three checked produce no call,
 * and an unknown arg1 keeps the default "success".
 */
package com.jalrirex.app.common.ui.view.webview;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import core.util.base.Logger;
import core.util.base.ObjectUtils;

class ShareHandler extends Handler {
    final CommonWebView webView;

    ShareHandler(CommonWebView commonWebView) {
        webView = commonWebView;
    }

    @Override
    public void handleMessage(Message msg) {

        if (ObjectUtils.isNotEmpty(msg.obj)) {
            String str = "success";
            Platform p = (Platform) msg.obj;
            switch (msg.arg1) {
                case 0:
                    str = "success";
                    break;
                case 1:
                    str = "cancel";
                    break;
                case 2:
                    str = "error";
            }

            Logger.debug("share : " + ((Platform) msg.obj).getName() + ", result: " + msg.arg1);
            if (p.getName().equals(SinaWeibo.NAME)) {
                String url = "javascript:_shareCallback(\"sinaWeibo\",\"" + str + "\")";
                webView.webView.loadUrl(url);
            } else if (p.getName().equals(Wechat.NAME)) {
                String url = "javascript:_shareCallback(\"weixi\",\"" + str + "\")";
                webView.webView.loadUrl(url);
            } else if (p.getName().equals(WechatMoments.NAME)) {
                String url = "javascript:_shareCallback(\"weixiTimeline\",\"" + str + "\")";
                webView.webView.loadUrl(url);
            }
        }
    }
}
