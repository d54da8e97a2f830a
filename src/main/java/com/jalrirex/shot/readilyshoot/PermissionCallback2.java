/*
 * Permission result handler for EditAct's video recording. Granting opens the recorder. A denial
 * shows the denied-permission tips for the requested paths when the user chose never to ask again,
 * and a short toast otherwise.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.util.PermissionUtil2;

import com.jalrirex.app.common.util.PermissionUtil2.PermissionCallback;

import core.util.base.ToastUtil;

class PermissionCallback2 implements PermissionCallback {
    final EditAct activity;
    final String[] paths;

    PermissionCallback2(EditAct activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void onGranted() {
        activity.openVideoRecorder();
    }

    @Override
    public void onDenied(boolean neverAskAgain) {
        if (neverAskAgain) {
            // Shows tips rather than asking again, since the system will no longer prompt for
            // these permissions.
            PermissionUtil2.showDeniedPermissionTips(activity.activityContext, paths);
        } else {
            ToastUtil.show(activity.activityContext, "没有权限，不能进行相关操作");
        }
    }
}
