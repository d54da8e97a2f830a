/*
 * Sends the dialog click to PermissionsActivity.onPermissionRetry; the dialog is not dismissed
 * here.
 */
package com.jalrirex.shot.readilyshoot;

import android.content.DialogInterface;

/**
 * 权限页面重试监听器
 */
class PermissionRetryListener implements DialogInterface.OnClickListener {

    private final PermissionsActivity permissionsActivity;

    PermissionRetryListener(PermissionsActivity permissionsActivity) {
        this.permissionsActivity = permissionsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissionsActivity.onPermissionRetry();
    }
}
