/*
 * Permission result handler for AddVestActivity that opens the gallery picker once access is
 * granted. On denial, isToSetting decides between PermissionUtil2's tips for the requested
 * permissions and a fixed toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.PermissionUtil2.PermissionCallback;

import core.util.base.ToastUtil;

class AddVestCameraPermissionCallback implements PermissionCallback {

    final AddVestActivity activity;
    /**
     * Permission names handed on to the tips dialog when the user must enable them in settings.
     */
    final String[] permissions;

    AddVestCameraPermissionCallback(AddVestActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.pickImageFromGallery();
    }

    @Override
    public void onDenied(boolean isToSetting) {
        // When true, the tips dialog is shown instead of the short toast.
        if (isToSetting) {
            PermissionUtil2.showPermissionTips(activity.context, permissions);
        }
        else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }

}
