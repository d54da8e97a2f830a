/*
 * Turns game download messages into JavaScript calls that update that game's button on the page,
 * found by the WapGame's button id. In each message, what selects the case (0 install, 1 progress,
 * 3 pause), arg1 carries the percentage and obj the WapGame.
 */
package com.jalrirex.wap.activity;

import android.os.Message;

import com.jalrirex.app.common.model.WapGame;
import com.jalrirex.app.common.util.WeakHandler2;
import com.jalrirex.app.common.ui.view.webview.DownloadPrefs;
import com.jalrirex.app.common.ui.view.webview.WebViewHolder;

import core.util.base.Logger;

class GameHandler extends WeakHandler2 {

    final WebInnerOpenActivity activity;

    GameHandler(WebInnerOpenActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0://安装
                DownloadPrefs.removePref(((WapGame) msg.obj).getPackageName());
                if(activity.pendingCallbacks.containsKey(((WapGame) msg.obj).getPackageName())) {
                    activity.pendingCallbacks.remove(((WapGame) msg.obj).getPackageName());
                }
                // Case 0 updates the button through WebViewHolder.sharedWebView rather than
                // activity.webView, so it targets whichever WebView that holder currently shares.
                WebViewHolder.sharedWebView.loadUrl("javascript:setButtonValue('" + ((WapGame) msg.obj).getButtonId() + "','安装')");
                activity.installApk(((WapGame) msg.obj).getSaveFilePath());
                break;
            case 1://下载中
                // Values above 100 are ignored; for example arg1 = 45 becomes
                // setWidth('<buttonId>',45,0).
                if (msg.arg1 <= 100) {
                    if(activity.webView != null && msg.obj != null) {
                        Logger.debug("arg1: " + msg.arg1 + "obj: " + msg.obj);
                        activity.webView.loadUrl("javascript:setWidth('" + ((WapGame) msg.obj).getButtonId() + "'," + msg.arg1 + ",0)");
                    }
                }
                break;
            case 3://暂停
                // A pause relabels the button with the continue text and passes the percentage
                // reached, e.g. 60 gives setButtonValue(id,'继续',60).
                if (msg.arg1 <= 100) {
                    activity.webView.loadUrl("javascript:setButtonValue('" + ((WapGame) msg.obj).getButtonId() + "','继续'," + msg.arg1 + ")");
                }
                break;
        }
    }
}
