/*
 * Permission result for EditAct's camera action. A grant opens the camera. A denial shows
 * denied-permission tips for the requested permissions when shouldShowTips is true, or a fixed
 * toast otherwise.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 编辑页面权限回调
 */
class EditStoragePermissionListener implements PermissionUtil2.PermissionCallback {

    private final EditAct editAct;
    private final String[] permissions;

    EditStoragePermissionListener(EditAct editAct, String[] permissions) {
        this.editAct = editAct;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        editAct.openCamera();
    }

    @Override
    public void onDenied(boolean shouldShowTips) {
        if (shouldShowTips) {
            // This calls showDeniedPermissionTips, whereas EditPermissionListener calls
            // showPermissionTips.
            PermissionUtil2.showDeniedPermissionTips(editAct.activityContext, permissions);
        } else {
            ToastUtil.show(editAct.activityContext, "\u6ca1\u6709\u6743\u9650\uff0c\u4e0d\u80fd\u8fdb\u884c\u76f8\u5173\u64cd\u4f5c");
        }
    }
}
