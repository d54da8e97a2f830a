/*
 * Finishes a save or share request after the storage permission dialog. On grant it runs the
 * action chosen by the save flag; on denial it shows either the permission tips for the requested
 * permissions or a short toast.
 */
package com.jalrirex.share.ui.act;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 储存权限申请回调
 */

class StoragePermissionCallback implements PermissionUtil2.PermissionCallback {

    final boolean save;
    final String[] permissions;
    final ShareCardActivity activity;

    StoragePermissionCallback(ShareCardActivity activity, boolean save, String[] permissions) {
        this.activity = activity;
        this.save = save;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        //有权限后执行
        if (save) {
            activity.saveCardImage();//执行保存的逻辑
        } else {
            activity.shareCardImage();
        }
    }

    @Override
    public void onDenied(boolean showPermissionTips) {
        //判断是否弹出失败的权限提示框
        if (showPermissionTips) {
            // The permission array kept at construction is passed back, so the tips name the same
            // permissions that were requested.
            PermissionUtil2.showPermissionTips(activity.context, permissions);
        } else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }
}
