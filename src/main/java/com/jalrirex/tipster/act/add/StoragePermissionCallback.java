/*
 * Handles the result of a storage permission request for the given names. When granted it opens
 * the activity's location picker; when denied it shows PermissionUtil2's tips for those names if
 * should is true, otherwise a no-permission toast.
 */
package com.jalrirex.tipster.act.add;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * storage permission callback
 */

class StoragePermissionCallback implements PermissionUtil2.PermissionCallback {
    final   JnAddTipsterActivity activity;
    final String[] permissions;

    StoragePermissionCallback(JnAddTipsterActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.openLocationPicker();
    }

    @Override
    public void onDenied(boolean should) {
        if(should){
            PermissionUtil2.showPermissionTips(activity.context,permissions);
        }else {
            ToastUtil.show(activity.context,"没有权限，不能进行相关操作");
        }

    }
}
