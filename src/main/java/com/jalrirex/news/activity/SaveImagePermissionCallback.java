/*
 * Handles the result of the permission request for saving a long-pressed image. When the
 * permission is granted, it saves the image at the activity's stored download URL. When it is
 * denied, it shows either the permission settings tips or a short toast.
 */
package com.jalrirex.news.activity;

import com.jalrirex.app.common.util.PermissionUtil2;
import com.jalrirex.app.common.util.ImageDownloader;

import core.util.base.ToastUtil;

/**
 * 权限回调
 */
class SaveImagePermissionCallback implements com.jalrirex.app.common.util.PermissionUtil2.PermissionCallback {

    final TxtImgRefreshCopyActivity activity;
    final String[] permissions;

    SaveImagePermissionCallback(TxtImgRefreshCopyActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        ImageDownloader downloader = new ImageDownloader(activity.context);
        downloader.saveImage(activity.downloadImageUrl);
    }

    @Override
    public void onDenied(boolean showSettingDialog) {
        // showSettingDialog chooses the settings tips, listing the permissions passed in, over the
        // plain toast.
        if (showSettingDialog) {
            PermissionUtil2.showPermissionTips(activity.context, permissions);
        } else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }
}
