/*
 * Handles the outcome of a permission request for UserInfoActivity. A grant calls
 * pickImageFromGallery, a permanent denial shows showPermissionTips for the stored permission
 * names, and any other denial shows a no-permission toast.
 */
package com.jalrirex.app.user.ui.act;

import com.jalrirex.app.common.util.PermissionUtil2;
import core.util.base.ToastUtil;

class UserInfoLocalPermissionCallback implements PermissionUtil2.PermissionCallback {

    final UserInfoActivity activity;
    final String[] permissions;

    UserInfoLocalPermissionCallback(UserInfoActivity activity, String[] strArr) {
        this.activity = activity;
        this.permissions = strArr;
    }

    @Override
    public void onGranted() {
        this.activity.pickImageFromGallery();
    }

    @Override
    public void onDenied(boolean isForever) {
        if (isForever) {
            PermissionUtil2.showPermissionTips(this.activity.context, this.permissions);
        } else {
            ToastUtil.show(this.activity.context, "没有权限，不能进行相关操作");
        }
    }
}
