/*
 * Receives the result of a storage permission request for the share card screen. On grant, it
 * repeats saveOrShareCard with the type, target and card index captured at request time. On
 * denial, it shows the permission tips for the requested permissions or a short toast, depending
 * on showTips.
 */
package com.jalrirex.main.share.activity;

import core.util.base.ToastUtil;

import com.jalrirex.app.common.util.PermissionUtil2;

class SaveCardPermissionCallback implements PermissionUtil2.PermissionCallback {
    final ShareCardActivity activity;
    final String type;
    final String shareTarget;
    final int cardIndex;
    final String[] permissions;

    SaveCardPermissionCallback(ShareCardActivity activity, String type, String shareTarget,
            int cardIndex, String[] permissions) {
        this.activity = activity;
        this.type = type;
        this.shareTarget = shareTarget;
        this.cardIndex = cardIndex;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        activity.saveOrShareCard(type, shareTarget, cardIndex);
    }

    @Override
    public void onDenied(boolean showTips) {
        if (showTips) {
            PermissionUtil2.showDeniedPermissionTips(
                    activity.context, permissions);
        } else {
            ToastUtil.show(activity.context, "没有权限，不能进行相关操作");
        }
    }
}
