/*
 * Runs after EditAct asks for permissions before picking media. If they are granted it opens the
 * video picker when fromCamera is set, or the image picker otherwise. If they are denied it shows
 * permission tips for the requested permissions when shouldShowTips is true, or a fixed toast
 * otherwise.
 */
package com.jalrirex.shot.readilyshoot;

import com.jalrirex.app.common.util.PermissionUtil2;

import core.util.base.ToastUtil;

/**
 * 编辑页面权限回调
 */
class EditPermissionListener implements PermissionUtil2.PermissionCallback {

    private final EditAct editAct;
    private final boolean fromCamera;
    private final String[] permissions;

    EditPermissionListener(EditAct editAct, boolean fromCamera, String[] permissions) {
        this.editAct = editAct;
        this.fromCamera = fromCamera;
        this.permissions = permissions;
    }

    @Override
    public void onGranted() {
        // fromCamera chooses the video picker here, not the camera.
        if (fromCamera) {
            editAct.openVideoPicker();
        } else {
            editAct.openImagePicker();
        }
    }

    @Override
    public void onDenied(boolean shouldShowTips) {
        if (shouldShowTips) {
            // The original permission array is passed on so the tips can name what was requested.
            PermissionUtil2.showPermissionTips(editAct.activityContext, permissions);
        } else {
            ToastUtil.show(editAct.activityContext, "\u6ca1\u6709\u6743\u9650\uff0c\u4e0d\u80fd\u8fdb\u884c\u76f8\u5173\u64cd\u4f5c");
        }
    }
}
