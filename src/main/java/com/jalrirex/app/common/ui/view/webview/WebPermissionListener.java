/*
 * Handles the permission outcome for picking from the gallery. A grant opens the gallery through
 * CommonWebView, a permanent denial shows PermissionUtil2's tips for the requested permissions,
 * and any other denial shows a toast.
 */
package com.jalrirex.app.common.ui.view.webview;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class WebPermissionListener implements PermissionUtil2.PermissionCallback {

    final CommonWebView webView;
    final String[] permissions;

    WebPermissionListener(CommonWebView webView, String[] permissions) {
        this.webView = webView;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        webView.openGallery();
    }

    @Override
    public void onDenied(boolean permanentDenied) {
        if (permanentDenied) {
            PermissionUtil2.showPermissionTips(webView.context, permissions);
        } else {
            ToastUtil.show(webView.context, "没有权限，不能进行相关操作");
        }
    }
}
