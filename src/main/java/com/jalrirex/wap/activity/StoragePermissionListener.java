/*
 * Handles the permission request made before opening the QR capture screen: a grant calls
 * activity.openQrCapture, a permanent denial shows tips for the requested permissions, and an
 * ordinary denial shows a toast.
 */
package com.jalrirex.wap.activity;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class StoragePermissionListener implements PermissionUtil2.PermissionCallback {

    final WebInnerOpenActivity activity;

    final String[] permissions;

    StoragePermissionListener(WebInnerOpenActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.openQrCapture();
    }

    @Override
    public void onDenied(boolean never) {
        if (never) {
            PermissionUtil2.showPermissionTips(activity.appContext, permissions);
        } else {
            ToastUtil.show(activity.appContext, "没有权限，不能进行相关操作");
        }
    }
}
