/*
 * Reacts to the outcome of a camera permission request. When the permission is granted, it asks
 * the owning activity to show its camera fragment. When it is denied, it shows either the settings
 * tips for the stored permissions or a short toast.
 */
package com.jalrirex.shot.readilyshoot.img.camera;

import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.PermissionUtil2.PermissionCallback;

import core.util.base.ToastUtil;

class CameraPermissionCallback implements PermissionCallback {

  final CameraActivity activity;
  final String[] permissions;

  CameraPermissionCallback(CameraActivity activity, String[] permissions) {
    this.activity = activity;
    this.permissions = permissions;
  }

  @Override public void onGranted() {
    activity.showCameraFragment();
  }

  @Override public void onDenied(boolean isNeverAskAgainSelected) {
    // Only the never-ask-again case gets the tips, which are built from the stored permission
    // array. Any other denial just shows a toast.
    if (isNeverAskAgainSelected) {
      PermissionUtil2.showDeniedPermissionTips(activity.context, this.permissions);
    } else {
      ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
    }
  }
}
