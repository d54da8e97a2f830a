/*
 * Completes an image save for the gallery activity after a storage-permission request. When the
 * permissions are granted, it passes the stored string to ImageDownloader.saveImage. When they are
 * denied, it either shows permission tips or a short no-permission toast.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 下载图片，权限回调
 */
class StoragePermissionCallback  implements PermissionUtil2.PermissionCallback {
    final PicsWatchGalleryActivity activity;
    final String fileName;
    final String[] permissions;

    StoragePermissionCallback(PicsWatchGalleryActivity act, String str, String[] arr) {
        activity = act;
        fileName = str;
        permissions = arr;
    }

    @Override
    public void onGranted() {
        new ImageDownloader(activity.context).saveImage(fileName);
    }
    @Override
    public void onDenied(boolean hasSelectNoAskAgain) {
        // When the flag is set, PermissionUtil2.showPermissionTips explains the listed
        // permissions; otherwise a toast says the action cannot go ahead.
        if (hasSelectNoAskAgain) {
            PermissionUtil2.showPermissionTips(activity.context,permissions);
        } else{
            ToastUtil.show(activity.context,"没有权限，不能进行相关操作");
        }
    }

}
