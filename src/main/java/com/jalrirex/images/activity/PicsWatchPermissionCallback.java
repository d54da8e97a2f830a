/*
 * Handles the storage permission result before a save. When granted, it saves the image at path
 * through ImageDownloader. When denied permanently, it shows the permission tips for paths;
 * otherwise it shows a short toast.
 */
package com.jalrirex.images.activity;

import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 存储权限 请求回调
 */
class PicsWatchPermissionCallback implements PermissionUtil2.PermissionCallback {

    final PicsWatchGalleryDowloadActivity activity;
    final String path;
    /**
     * path is the image to save; paths is passed unchanged to showPermissionTips on a permanent
     * denial.
     */
    final String[] paths;

    PicsWatchPermissionCallback(PicsWatchGalleryDowloadActivity activity, String path, String[] paths) {
        this.activity = activity;
        this.path = path;
        this.paths = paths;
    }

    @Override
    public void onGranted() {
        new ImageDownloader(activity.context).saveImage(path);
    }

    @Override
    public void onDenied(boolean isNeverAsk) {
        // isNeverAsk separates a permanent denial, which gets the tips dialog, from a one-time
        // refusal, which gets only a toast.
        if (isNeverAsk) {
            PermissionUtil2.showPermissionTips(activity.context, paths);
        } else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }
}
