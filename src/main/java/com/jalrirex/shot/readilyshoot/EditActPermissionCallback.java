/*
 * Permission result handler for EditAct. A grant opens the address selector. A denial shows either
 * the permission tips or a long toast, depending on shouldTips.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 权限检测回调
 */
class EditActPermissionCallback implements PermissionUtil2.PermissionCallback {
    private final EditAct activity;
    private final String[] permissions;

    EditActPermissionCallback(EditAct activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.openAddressSelector();
    }

    @Override
    public void onDenied(boolean shouldTips) {
        if (shouldTips) {
            // The tips receive the same permission array that was given at construction.
            PermissionUtil2.showPermissionTips(activity.activityContext, permissions);
        } else {
            ToastUtil.showToastLong(activity.activityContext, "没有权限，不能进行相关操作");
        }
    }
}
