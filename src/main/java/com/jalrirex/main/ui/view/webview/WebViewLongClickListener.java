/*
 * On a long press over an image, opens the photo popup, records the image URL, and starts QR
 * decoding of that image. QrResultCallback fills in shareType later.
 */
package com.jalrirex.main.ui.view.webview;

import android.view.View;
import android.webkit.WebView;

import com.jalrirex.qrcode.image.QrImageSaver;

import core.util.base.Logger;

class WebViewLongClickListener implements View.OnLongClickListener {
    final OpenWebView webView;

    WebViewLongClickListener(OpenWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.webView.getHitTestResult();
        int type = result.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE) {
            // 已处理
            Logger.debug("HitTestResult type: " + type + ",extra: " + result.getExtra());
            webView.showPhotoPopup();
            // downloadPath is set before any popup button can be tapped, and both the save action
            // and the QR saver read it.
            webView.downloadPath = result.getExtra();
            //====================扫码=================
            QrImageSaver save = new QrImageSaver();
            save.setCallback(new QrResultCallback(this));
            save.saveToDefaultDir(webView.context, webView.downloadPath);
            return true;
        }
        // Other hit types return false, so the default long-press handling still runs.
        return false;
    }

}
