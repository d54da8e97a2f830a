/*
 * Updates game download buttons in the page and finishes installs, driven by messages whose obj is
 * a WapGame. what 0 marks a finished download: it clears the stored preference and the
 * pending-install entry, sets the button text, then starts the installer for the saved file. what
 * 1 draws progress and what 3 shows the continue label with the percentage; both skip values above
 * 100.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.os.Message;

import com.jalrirex.app.common.model.WapGame;
import com.jalrirex.app.common.util.WeakHandler2;

import core.util.base.Logger;

class WapGameHandler extends WeakHandler2 {
    final CommonWebView webView;

    WapGameHandler(CommonWebView commonWebView, Object obj) {
        super(obj);
        webView = commonWebView;
    }

    @Override
    protected void onMessage(Message msg) {

        switch (msg.what) {
            case 0:
                DownloadPrefs.removePref(((WapGame) msg.obj).getPackageName());
                if (webView.pendingInstalls.containsKey(((WapGame) msg.obj).getPackageName())) {
                    webView.pendingInstalls.remove(((WapGame) msg.obj).getPackageName());
                }
                String installUrl = "javascript:setButtonValue(" + "\'" + ((WapGame) msg.obj).getButtonId() + "\',\'安装\')";
                // This call goes to WebViewHolder.sharedWebView, not to this view's own WebView.
                WebViewHolder.sharedWebView.loadUrl(installUrl);

                webView.installApk(((WapGame) msg.obj).getSaveFilePath());

                break;
            case 1:
                if(msg.arg1 <= 100 && webView.webView != null && msg.obj != null){
                    Logger.debug("arg1: " + msg.arg1 + "obj: " + msg.obj);
                    // Example: button "b1" at 40 percent gives javascript:setWidth('b1',40,0).
                    String owner_progress = "javascript:setWidth(" + "\'" + ((WapGame) msg.obj).getButtonId() + "\',"+msg.arg1 + ","+0+")";
                    webView.webView.loadUrl(owner_progress);
                }


                break;
            case 3:

                if(msg.arg1 <= 100){
                    String owner_progress = "javascript:setButtonValue(" + "\'" + ((WapGame) msg.obj).getButtonId() + "\',\'" + "继续" + "\'," + msg.arg1 + ")";
                    webView.webView.loadUrl(owner_progress);
                }

                break;

        }

    }
}
