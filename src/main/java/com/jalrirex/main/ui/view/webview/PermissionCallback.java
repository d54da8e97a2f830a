/*
 * Handles the permission result for saving the long-pressed image. On grant, it downloads the URL
 * held in the host's downloadPath. On denial, it shows either permission tips or a short toast.
 */
package com.jalrirex.main.ui.view.webview;

import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class PermissionCallback implements PermissionUtil2.PermissionCallback {
    final String[] permissions;
    final OpenWebView webView;

    PermissionCallback(OpenWebView webView, String[] permissions) {
        this.webView = webView;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        ImageDownloader downloader = new ImageDownloader(webView.context);
        downloader.saveImage(webView.downloadPath);
    }

    @Override
    public void onDenied(boolean neverAgainCheck) {
        // When the user chose never to be asked again, the tips for the same permissions that were
        // requested are shown instead of the toast.
        if (neverAgainCheck) {
            PermissionUtil2.showPermissionTips(webView.context, permissions);
        } else {
            ToastUtil.show(webView.context, "没有权限，不能进行相关操作");
        }
    }
}
