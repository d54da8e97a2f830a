/*
 * Handles the permission outcome for the camera. A grant opens the camera through CommonWebView, a
 * permanent denial goes to showDeniedPermissionTips instead of showPermissionTips, and any other
 * denial shows a toast.
 */
package com.jalrirex.app.common.ui.view.webview;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class WebPermissionListenerAlt implements PermissionUtil2.PermissionCallback {
    final CommonWebView webView;
    final String[] permissions;

    WebPermissionListenerAlt(CommonWebView webView, String[] permissions) {
        this.webView = webView;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        webView.openCamera();
    }

    @Override
    public void onDenied(boolean permanentDenied) {
        if (permanentDenied) {
            PermissionUtil2.showDeniedPermissionTips(webView.context, permissions);
        } else {
            ToastUtil.show(webView.context, "没有权限，不能进行相关操作");
        }
    }
}
