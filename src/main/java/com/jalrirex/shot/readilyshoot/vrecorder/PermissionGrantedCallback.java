/*
 * Routes the permission request result for MediaRecorderActivity11. A grant goes to
 * onPermissionsGranted; a denial shows a message.
 */
package com.jalrirex.shot.readilyshoot.vrecorder;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 录制所需权限申请结果
 */
class PermissionGrantedCallback implements PermissionUtil2.PermissionCallback {
    final MediaRecorderActivity11 activity;
    final String[] permissions;

    PermissionGrantedCallback(MediaRecorderActivity11 activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.onPermissionsGranted();
    }

    @Override
    public void onDenied(boolean neverAskAgain) {
        // When the user chose not to be asked again, PermissionUtil2 shows its tips for the
        // permissions. Otherwise a short toast is shown.
        if (neverAskAgain) {
            PermissionUtil2.showDeniedPermissionTips(activity.activityContext, permissions);
        } else {
            ToastUtil.show(activity.activityContext, "没有权限，不能进行相关操作");
        }
    }
}
