/*
 * Receives the outcome of the permission request made before saving an image. When granted, it
 * downloads the image at CommonWebView.savePath, set on long-press. When denied, it shows
 * PermissionUtil2's tips for a permanent denial or a toast otherwise.
 */
package com.jalrirex.app.common.ui.view.webview;

import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class SaveImagePermissionListener implements PermissionUtil2.PermissionCallback {
    final CommonWebView webView;
    final String[] urls;

    SaveImagePermissionListener(CommonWebView webView, String[] urls) {
        this.webView = webView;
        this.urls = urls;
    }

    @Override
    public void onGranted() {
        ImageDownloader imageDownloader = new ImageDownloader(webView.context);
        // savePath is read when permission is granted, not at construction, so it holds the most
        // recently long-pressed image.
        imageDownloader.saveImage(webView.savePath);
    }

    @Override
    public void onDenied(boolean permanentDenied) {
        if (permanentDenied) {
            PermissionUtil2.showPermissionTips(webView.context, urls);
        } else {
            ToastUtil.show(webView.context, "没有权限，不能进行相关操作");
        }
    }
}
