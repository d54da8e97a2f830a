/*
 * Turns a long press on an image in the page into the share dialog and records the image address
 * in savePath for a later save. Long presses on anything else are left to the WebView.
 */
package com.jalrirex.app.common.ui.view.webview;

import android.view.View;
import android.webkit.WebView;

import core.util.base.Logger;

/**
 * 长按事件监听
 */
class CommonWebLongClickListener implements View.OnLongClickListener {
    final CommonWebView webView;

    CommonWebLongClickListener(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View view) {
        WebView.HitTestResult result = webView.webView.getHitTestResult();// 获取长按事件触发的相关数据
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            Logger.debug("HitTestResult type: " + result.getType() + ",extra: " + result.getExtra());
            webView.showShareDialog();
            webView.savePath = result.getExtra();//接收图片地址
            return true;
        }
        // Returning false keeps the WebView's default long-press handling for non-image content.
        return false;
    }
}
