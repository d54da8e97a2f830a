/*
 * Updates download buttons in the web page from game download messages, each with a WapGame in
 * obj. Case 0 ends a download: it clears the download record and the extraParams entry, relabels
 * the button on the shared web view and installs the saved file. Case 1 sets the button's progress
 * width from arg1, and case 3 relabels the button and passes arg1. Cases 2 and any others do
 * nothing.
 */
package com.jalrirex.main.ui.view.webview;

import android.os.Message;

import com.jalrirex.app.common.model.WapGame;
import com.jalrirex.app.common.util.WeakHandler2;

import core.util.base.Logger;

class WapGameHandler extends WeakHandler2 {

    final OpenWebView openWebView;

    WapGameHandler(OpenWebView openWebView, Object obj) {
        super(obj);
        this.openWebView = openWebView;
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                DownloadPrefs.removeDownloadRecord(((WapGame) msg.obj).getPackageName());
                // Keyed by package name, so the entry for this game is removed once its download
                // ends.
                if (this.openWebView.extraParams.containsKey(((WapGame) msg.obj).getPackageName())) {
                    this.openWebView.extraParams.remove(((WapGame) msg.obj).getPackageName());
                }
                // This case writes to SharedWebView, while the other cases use the view's own
                // webView.
                SharedWebView.webView.loadUrl("javascript:setButtonValue('" + ((WapGame) msg.obj).getButtonId() + "','安装')");
                this.openWebView.installApk(((WapGame) msg.obj).getSaveFilePath());
                return;
            case 1:
                // Progress above 100 is dropped, as are messages with no web view or no WapGame.
                if (msg.arg1 <= 100 && this.openWebView.webView != null && msg.obj != null) {
                    Logger.debug("arg1: " + msg.arg1 + "obj: " + msg.obj);
                    this.openWebView.webView.loadUrl("javascript:setWidth('" + ((WapGame) msg.obj).getButtonId() + "'," + msg.arg1 + ",0)");
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                // Only arg1 is checked here, so this case relies on webView and obj being set.
                if (msg.arg1 <= 100) {
                    this.openWebView.webView.loadUrl("javascript:setButtonValue('" + ((WapGame) msg.obj).getButtonId() + "','继续'," + msg.arg1 + ")");
                    return;
                }
                return;
            default:
                return;
        }
    }
}
