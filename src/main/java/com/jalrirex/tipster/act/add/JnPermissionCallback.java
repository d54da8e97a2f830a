/*
 * Acts on the result of a permission request. If permission is granted, it opens the video picker
 * when fromCamera is set and the image picker otherwise. If permission is denied, it shows
 * permission tips for the same permissions array when a rationale should be shown, and otherwise
 * shows a toast saying the action cannot be done.
 */
package com.jalrirex.tipster.act.add;

import core.util.base.ToastUtil;
import com.jalrirex.app.common.util.PermissionUtil2;

/**
 * 权限申请回调
 * 权限申请结果回调，授权后打开图片/视频选择器
 */
class JnPermissionCallback implements PermissionUtil2.PermissionCallback {

    final JnAddTipsterActivity activity;
    final boolean fromCamera;
    final String[] permissions;

    JnPermissionCallback(JnAddTipsterActivity activity, boolean fromCamera, String[] permissions) {
        this.activity = activity;
        this.fromCamera = fromCamera;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        if (fromCamera) {
            activity.openVideoPicker();
        } else {
            activity.openImagePicker();
        }
    }

    @Override
    public void onDenied(boolean shouldShowRationale) {
        if (shouldShowRationale) {
            PermissionUtil2.showPermissionTips(activity.context, permissions);
        } else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }
}
