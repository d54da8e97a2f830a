/*
 * Permission result handler for AddVestActivity that starts image capture once access is granted.
 * On denial, isToSetting decides between PermissionUtil2's tips for the requested permissions and
 * a fixed toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.PermissionUtil2.PermissionCallback;

import core.util.base.ToastUtil;

class AddVestStoragePermissionCallback implements PermissionCallback {

    final AddVestActivity activity;
    /**
     * Permission names handed on to the tips dialog when the user must enable them in settings.
     */
    final String[] permissions;

    AddVestStoragePermissionCallback(AddVestActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.captureImage();
    }

    @Override
    public void onDenied(boolean isToSetting) {
        if (isToSetting) {
            PermissionUtil2.showPermissionTips(activity.context, permissions);
        }
        else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }

}
