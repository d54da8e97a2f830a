/*
 * Reacts to the permission request for saving an image. On grant it downloads
 * activity.downloadUrl, which the long-press handler sets. On denial it shows the permission tips
 * for urls when the user chose never to be asked again, and a toast otherwise.
 */
package com.jalrirex.wap.activity;

import com.jalrirex.app.common.util.ImageDownloader;
import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

class SaveImagePermissionListener implements PermissionUtil2.PermissionCallback {

    final WebInnerOpenActivity activity;

    final String[] urls;

    SaveImagePermissionListener(WebInnerOpenActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public void onGranted() {
        new ImageDownloader(activity.appContext).saveImage(activity.downloadUrl);
    }

    @Override
    public void onDenied(boolean never) {
        if (never) {
            PermissionUtil2.showPermissionTips(activity.appContext, urls);
        } else {
            ToastUtil.show(activity.appContext, "没有权限，不能进行相关操作");
        }
    }
}
