/*
 * Handles the result of the web view's QR scan permission request. When granted it opens the
 * scanner. When denied, a true flag shows permission tips for the requested permissions, and a
 * false flag shows a fixed toast.
 */
package com.jalrirex.main.ui.view.webview;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class QrScanPermissionListener implements PermissionUtil2.PermissionCallback {

    final OpenWebView openWebView;
    final String[] permissions;

    QrScanPermissionListener(OpenWebView openWebView, String[] permissions) {
        this.openWebView = openWebView;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        this.openWebView.openQrScanner();
    }

    @Override
    public void onDenied(boolean shouldShouldShow) {
        if (shouldShouldShow) {
            PermissionUtil2.showPermissionTips(this.openWebView.context, this.permissions);
        } else {
            ToastUtil.show(this.openWebView.context, "没有权限，不能进行相关操作");
        }
    }
}
